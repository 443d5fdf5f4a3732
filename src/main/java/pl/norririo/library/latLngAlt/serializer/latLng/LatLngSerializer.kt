/*
 * Converts a LatLng to and from a two-element structure whose element 0 is latitude and element 1
 * is longitude. The descriptor and serialize rely on shared helpers, while deserialize reads those
 * two indices directly, so the helpers must keep that order.
 */
package pl.norririo.library.latLngAlt.serializer.latLng

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.descriptLatLng
import pl.norririo.library.latLngAlt.serializer.encodeLatLng

object LatLngSerializer : KSerializer<LatLng> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LatLngSer") {
        descriptLatLng()
    }

    override fun serialize(encoder: Encoder, value: LatLng) {
        encoder.beginStructure(descriptor).let {
            it.encodeLatLng(value)
            it.endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): LatLng {
        // These defaults remain when the input lacks an element, so a partial input still yields a
        // LatLng.
        var latitude = LatLng.UNKNOWN_LATITUDE
        var longitude = LatLng.UNKNOWN_LONGITUDE
        decoder.beginStructure(descriptor).run {
            when {
                // Direct indexed reads are allowed only when the decoder guarantees all elements
                // in descriptor order.
                decodeSequentially() -> { // sequential decoding protocol
                    latitude = decodeDoubleElement(descriptor, 0)
                    longitude = decodeDoubleElement(descriptor, 1)
                }

                else -> while (true) {
                    // For formats that may reorder or omit elements, each index is read until
                    // DECODE_DONE, and any index above 1 is rejected.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> latitude = decodeDoubleElement(descriptor, index)
                        1 -> longitude = decodeDoubleElement(descriptor, index)
                        else -> throw SerializationException("Unknown index $index")
                    }
                }
            }
            // Must follow the last read so the decoder can finish the structure.
            endStructure(descriptor)
        }

        return LatLng.create(latitude, longitude)
    }
}
