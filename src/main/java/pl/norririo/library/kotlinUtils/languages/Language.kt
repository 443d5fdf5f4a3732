package pl.norririo.library.kotlinUtils.languages

import kotlinx.serialization.Serializable
import java.util.Locale

/**
 * Enum representing languages widely used in Europe
 * Constructor takes language code defined at ISO 639 as a parameter
 */
@Serializable(with = LanguageCodeSerializer::class)
enum class Language(val languageCode: String) {
    POLISH("PL"),
    ENGLISH("EN"),
    FRENCH("FR"),
    GERMAN("DE"),
    ITALIAN("IT"),
    CZECH("CS"),
    SLOVAK("SK"),
    RUSSIAN("RU"),
    LITHUANIAN("LT"),
    ROMANIAN("RO"),
    UKRAINIAN("UK");

    companion object {
        /**
         * Factory method, finds language associated with the provided parameter
         */
        fun fromCode(code: String): Language? {
            // Matching ignores case, so "pl" finds POLISH. An unknown code returns null instead of
            // throwing.
            val codeNotNull = code.toUpperCase(Locale.ROOT)
            return values().firstOrNull { it.languageCode == codeNotNull}
        }
    }
}
