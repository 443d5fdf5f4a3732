package pl.norririo.library.sqlbuilder.sqlBuilder

import pl.norririo.library.sqlbuilder.sorter.SortOption

/**
 * The sort keys of a query, most important first.
 */
class SortCreator {

    internal val options = mutableListOf<SortOption>()

    /** Adds [option] as the next key. */
    fun addToSorter(option: SortOption) {
        options += option
    }

    /** Adds the key that [func] makes for [column]. */
    fun addToSorter(column: String, func: (String) -> SortOption) = addToSorter(func(column))
}
