package pl.norririo.library.sqlbuilder.sorter

/**
 * One key of a query's ORDER BY part.
 */
class SortOption private constructor(val column: String, private val direction: String) {

    /** The key as SQL. */
    fun toSql(): String = "$column $direction"

    companion object {
        /** Ascending by [column]. */
        fun ASC(column: String) = SortOption(column, "ASC")

        /** Descending by [column]. */
        fun DESC(column: String) = SortOption(column, "DESC")
    }
}
