/*
 * Converts a list of LatLngAlt to and from one space-separated string in which each point
 * contributes three values: latitude, longitude and altitude.
 */
package pl.norririo.library.latLngAlt.serializer.latLngAlt

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.kotlinUtils.number.toNumber
import pl.norririo.library.latLngAlt.LatLngAlt

object LatLngAltListStringSerializer : KSerializer<List<LatLngAlt>> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LatLngListStringSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: List<LatLngAlt>) {
        encoder.encodeString(value.joinToString(separator = " ") {
            it.asText()
        })
    }

    override fun deserialize(decoder: Decoder): List<LatLngAlt> {
        // Groups the tokens in threes, so "1.0 2.0 3.0 4.0 5.0 6.0" gives two points. One or two
        // leftover tokens are dropped, and an empty string gives an empty list.
        return decoder.decodeString().split(" ").windowed(3, 3) {
            LatLngAlt.create(
                latitude = it[0].toNumber().toDouble(),
                longitude = it[1].toNumber().toDouble(),
                altitude = it[2].toNumber().toDouble()
            )
        }
    }

    /**
     * Must keep the field order that deserialize reads back.
     */
    private fun LatLngAlt.asText() = "$latitude $longitude $altitude"

}
