/*
 * Maps a trail colour name given in Polish to its name in the current app language. The class
 * holds the raw name and a lowercase-keyed table of Color entries, and getTranslated picks a field
 * from that table by the language code that LanguageManager reports.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute

import pl.norririo.framework.core_database.language.LanguageManager

class RouteColorName(val rawName: String) {

    /**
     * Holds one colour's names in four languages; getTranslated picks a field by language code.
     */
    class Color(val pl: String, val en: String, val sk: String, val de: String)

    /**
     * Keys are the lowercased Polish names, so "Czerwony" is stored under "czerwony".
     */
    val colors: Map<String, Color> = listOf(
        Color("Czerwony", "Red", "Červená", "Rot"),
        Color("Biały", "White", "Biely", "Weiß"),
        Color("Czarny", "Black", "Čierna", "Schwarz"),
        Color("Czarno-biały", "Black-white", "Čierna a biela", "Schwarz und weiß"),
        Color("Żółto-czarny", "Yellow-black", "žltá a čierna", "Gelb und Schwarz"),
        Color("Niebieski", "Blue", "Modrá", "Blau"),
        Color("Pomarańczowy", "Orange", "Oranžová", "Orange"),
        Color("Zielony", "Green", "Zelená", "Grün"),
        Color("Zielono-biały", "Green-white", "Zelená a biela", "Grün und weiß"),
        Color("Żółty", "Yellow", "Žltá", "Gelb"),
        Color("Żółto-niebieski", "Yellow-blue", "Žltá a modrá", "Gelb und Blau"),
        Color("Fioletowy", "Purple", "Violet", "Violett"),
    ).associateBy { it.pl.lowercase() }


    fun getTranslated(): String {
        // Lookup is on the lowercased rawName, as the keys are; a name that is not a listed
        // Polish colour returns rawName unchanged.
        return colors[rawName.lowercase()]
            ?.let { color ->
                val systemLanguage = LanguageManager.currentLocale?.language?.lowercase()

                // For a listed colour, every result is lowercased, including rawName: with
                // language "fr", "Czerwony" returns "czerwony".
                when (systemLanguage) {
                    "pl" -> color.pl
                    "en" -> color.en
                    "sk" -> color.sk
                    "de" -> color.de
                    else -> rawName
                }
            }?.lowercase() ?: rawName
    }
}
