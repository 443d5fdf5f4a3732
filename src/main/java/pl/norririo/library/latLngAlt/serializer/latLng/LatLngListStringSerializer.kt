/*
 * Converts a list of LatLng to and from one space-separated string of alternating latitude and
 * longitude values, so two points become "52.1 21.0 53.2 20.9".
 */
package pl.norririo.library.latLngAlt.serializer.latLng

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.kotlinUtils.number.toNumber
import pl.norririo.library.latLngAlt.LatLng

object LatLngListStringSerializer : KSerializer<List<LatLng>> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LatLngListStringSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: List<LatLng>) {
        encoder.encodeString(value.joinToString(separator = " ") {
            "${it.latitude} ${it.longitude}"
        })
    }

    override fun deserialize(decoder: Decoder): List<LatLng> {
        // Pairs the tokens two at a time. An empty string splits into one empty token, which forms
        // no pair and gives an empty list, and an odd trailing token is dropped.
        return decoder.decodeString().split(" ").windowed(2, 2) {
            LatLng.create(
                latitude = it[0].toNumber().toDouble(),
                longitude = it[1].toNumber().toDouble()
            )
        }
    }
}
