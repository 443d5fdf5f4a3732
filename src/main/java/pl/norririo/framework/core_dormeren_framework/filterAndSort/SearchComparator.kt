/*
 * Decides whether text matches a search: both strings are normalized the same way and split into
 * words on spaces, and every search word must occur inside some data word, so "an ow" matches "jan
 * kowalski" while "an ab" does not.
 */
package pl.norririo.framework.core_dormeren_framework.filterAndSort

import pl.norririo.library.androidUtilsLibrary.removePolishSignsAndLowerCase

object SearchComparator {
    fun compare(searchText: String, dataText: String): Boolean {
        val tempTextPattern = searchText.removePolishSignsAndLowerCase()
        val tempTextToSearch = dataText.removePolishSignsAndLowerCase()
        val subNamePatterns = tempTextPattern.split(" ").filter { it.isNotEmpty() }
        val subNamesToSearch = tempTextToSearch.split(" ").filter { it.isNotEmpty() }
        // A search that is empty or all spaces has no words, so all() returns true.
        return subNamePatterns.all { subNamePattern ->
            subNamesToSearch.firstOrNull { subNameToSearch ->
                subNameToSearch.contains(
                    subNamePattern
                )
            } != null
        }
    }
}
