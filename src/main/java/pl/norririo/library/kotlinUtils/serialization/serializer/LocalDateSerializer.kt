/*
 * Writes a kotlinx.datetime LocalDate as its toString text and reads it back with LocalDate.parse,
 * so the stored form is the ISO-8601 date string.
 */
package pl.norririo.library.kotlinUtils.serialization.serializer

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.toString())
    }

    /**
     * Input text that LocalDate.parse cannot read makes it throw rather than return a value.
     */
    override fun deserialize(decoder: Decoder) = LocalDate.parse(decoder.decodeString())
}
