/*
 * Converts a LatLngAltTimestamp to and from a four-element structure of latitude, longitude,
 * altitude and timestamp, with the timestamp carried as a double count of seconds. The descriptor
 * is built from shared descriptor helpers, serialize writes through matching encode helpers, and
 * deserialize reads elements by index 0 to 3, so the helpers' order and these indices must stay
 * aligned. Fields absent from the input keep their UNKNOWN constants, and
 * LatLngAltTimestamp.create builds the result from them.
 */
package pl.norririo.library.latLngAlt.serializer

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.LatLngAltTimestamp

object LatLngAltSecondsTimestampSerializer : KSerializer<LatLngAltTimestamp> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LatLngAltSer") {
        descriptLatLng()
        descriptAlt()
        descriptTimeStamp()
    }

    override fun serialize(encoder: Encoder, value: LatLngAltTimestamp) {
        encoder.beginStructure(descriptor).let {
            it.encodeLatLng(value)
            it.encodeAltitude(value)
            it.encodeTimestamp(value)
            it.endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): LatLngAltTimestamp {
        var latitude = LatLng.UNKNOWN_LATITUDE
        var longitude = LatLng.UNKNOWN_LONGITUDE
        var altitude = LatLngAlt.UNKNOWN_ALTITUDE
        // Stays UNKNOWN_DURATION when the input has no element 3, so a record without a time still
        // decodes.
        var timeStamp = LatLngAltTimestamp.UNKNOWN_DURATION
        decoder.beginStructure(descriptor).run {
            when {
                // Taken only when the decoder promises every element in descriptor order, so each
                // index is read directly without being asked for.
                decodeSequentially() -> { // sequential decoding protocol
                    latitude = decodeDoubleElement(descriptor, 0)
                    longitude = decodeDoubleElement(descriptor, 1)
                    altitude = decodeDoubleElement(descriptor, 2)
                    // The stored double is seconds, so 90.5 becomes a Duration of 90.5 seconds.
                    timeStamp = decodeDoubleElement(descriptor, 3).toDuration(DurationUnit.SECONDS)
                }

                else -> while (true) {
                    // Otherwise elements may come in any order or be missing, and the loop reads
                    // whichever index arrives next until DECODE_DONE.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> latitude = decodeDoubleElement(descriptor, index)
                        1 -> longitude = decodeDoubleElement(descriptor, index)
                        2 -> altitude = decodeDoubleElement(descriptor, index)
                        3 -> timeStamp =
                            decodeDoubleElement(descriptor, index).toDuration(DurationUnit.SECONDS)

                        else -> throw SerializationException("Unknown index $index")
                    }
                }
            }
            // Closes the structure after the last read in either branch.
            endStructure(descriptor)
        }

        return LatLngAltTimestamp.create(latitude, longitude, altitude, timeStamp)
    }


}
