/*
 * Builds share links of the form baseUrl + id + "-" + slug. The slug is the name lowercased, with
 * Polish diacritics transliterated, spaces turned into hyphens and the listed punctuation dropped.
 * baseUrl is prepended verbatim with no separator added, so it must already end with whatever
 * precedes the id. For example, id 42 and name "Zamek Książ!" give baseUrl followed by
 * "42-zamek-ksiaz".
 */
package pl.dormeren.amistad.pttk.pttkSpecificFiles

import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem

object ItemSharer {
    /**
     * The space maps to a hyphen. Characters not found here or in noLettersList, such as digits or
     * an existing '-', pass through unchanged.
     */
    private val polishLettersMap = hashMapOf<Char, Char>().apply {
        put('ą', 'a')
        put('ę', 'e')
        put('ó', 'o')
        put('ś', 's')
        put('ł', 'l')
        put('ż', 'z')
        put('ź', 'z')
        put('ć', 'c')
        put('ń', 'n')
        put(' ', '-')
    }

    /**
     * Characters in this list are dropped from the slug entirely.
     */
    private val noLettersList = arrayListOf<Char>().apply {
        add('!')
        add('.')
        add(',')
        add('?')
        add('”')
        add('„')
        add(')')
        add('(')
    }

    fun createShareUrl(baseUrl: String, item: AbstractSimpleItem): String {
        return createShareUrl(baseUrl, item.id, item.name)
    }

    fun createShareUrl(baseUrl: String, id: Int, name: String): String {
        return "$baseUrl$id-${substituteCharsForDormerenUrl(name)}"
    }

    /**
     * Only lowercase Polish letters are in the map. Lowercasing runs before the substitution, so
     * "Ż" ends up as "z".
     */
    private fun substituteCharsForDormerenUrl(name: String): String {
        val builder = StringBuilder()
        name.lowercase().toCharArray().forEach {
            when {
                polishLettersMap.containsKey(it) ->
                    builder.append(polishLettersMap[it])

                noLettersList.contains(it) -> {
                    // do not add the letter
                }

                else -> builder.append(it)
            }
        }
        return builder.toString().lowercase()
    }
}
