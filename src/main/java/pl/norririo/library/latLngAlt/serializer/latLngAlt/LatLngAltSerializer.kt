/*
 * Converts a LatLngAlt to and from a three-element structure of latitude, longitude and altitude
 * at indices 0, 1 and 2. The descriptor and serialize use shared descriptor and encode helpers in
 * that order, and deserialize reads back by those indices, so adding a field needs matching
 * changes in all three places. Missing elements fall back to the UNKNOWN constants before
 * LatLngAlt.create builds the value.
 */
package pl.norririo.library.latLngAlt.serializer.latLngAlt

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.descriptAlt
import pl.norririo.library.latLngAlt.serializer.descriptLatLng
import pl.norririo.library.latLngAlt.serializer.encodeAltitude
import pl.norririo.library.latLngAlt.serializer.encodeLatLng

object LatLngAltSerializer : KSerializer<LatLngAlt> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LatLngAltSer") {
        descriptLatLng()
        descriptAlt()
    }

    override fun serialize(encoder: Encoder, value: LatLngAlt) {
        encoder.beginStructure(descriptor).let {
            it.encodeLatLng(value)
            it.encodeAltitude(value)
            it.endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): LatLngAlt {
        // These start as unknown, so any element absent from the input is still passed to create
        // as a defined value.
        var latitude = LatLng.UNKNOWN_LATITUDE
        var longitude = LatLng.UNKNOWN_LONGITUDE
        var altitude = LatLngAlt.UNKNOWN_ALTITUDE
        decoder.beginStructure(descriptor).run {
            when {
                // In sequential mode the decoder guarantees all three elements in order, so they
                // are read without asking for indices.
                decodeSequentially() -> { // sequential decoding protocol
                    latitude = decodeDoubleElement(descriptor, 0)
                    longitude = decodeDoubleElement(descriptor, 1)
                    altitude = decodeDoubleElement(descriptor, 2)
                }

                else -> while (true) {
                    // In index-driven mode elements can arrive in any order, each one overwrites
                    // its default, and the loop ends on DECODE_DONE.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> latitude = decodeDoubleElement(descriptor, index)
                        1 -> longitude = decodeDoubleElement(descriptor, index)
                        2 -> altitude = decodeDoubleElement(descriptor, index)
                        else -> throw SerializationException("Unknown index $index")
                    }
                }
            }
            // Ends the structure once reading is finished, in either mode.
            endStructure(descriptor)
        }

        return LatLngAlt.create(latitude, longitude, altitude)
    }


}
