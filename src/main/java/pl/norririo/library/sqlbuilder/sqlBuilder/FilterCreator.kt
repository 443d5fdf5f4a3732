package pl.norririo.library.sqlbuilder.sqlBuilder

import pl.norririo.library.sqlbuilder.filter.options.FilterOption

/**
 * The conditions of a query, each kept under a column; all of them must hold.
 */
class FilterCreator {

    internal val options = mutableListOf<Pair<String, FilterOption>>()

    /** Adds the condition that [func] makes for [column], kept under [column]. */
    fun addToFilter(column: String, func: (String) -> FilterOption) {
        options += column to func(column)
    }

    /** Adds [option], kept under its column. */
    fun addToFilter(option: FilterOption) {
        options += option.column to option
    }

    /** The conditions joined with AND, or null when there are none. */
    internal fun toFragment(): SqlFragment? =
        if (options.isEmpty()) null
        else SqlFragment(
            options.joinToString(" AND ") { "(${it.second.toFragment().sql})" },
            options.flatMap { it.second.toFragment().args }
        )
}
