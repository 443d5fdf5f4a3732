/*
 * Converts Language to and from a string code, writing lowercase text such as "de" for GERMAN;
 * reading accepts any case because fromCode uppercases before matching.
 */
package pl.norririo.library.kotlinUtils.languages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LanguageCodeSerializer : KSerializer<Language> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LanguageCode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Language {
        val code = decoder.decodeString()
        // A code with no matching entry, such as "es", makes fromCode return null, and the !! then
        // throws instead of returning a Language.
        return Language.fromCode(code)!!
    }

    override fun serialize(encoder: Encoder, value: Language) {
        encoder.encodeString(value.languageCode.lowercase())
    }
}
