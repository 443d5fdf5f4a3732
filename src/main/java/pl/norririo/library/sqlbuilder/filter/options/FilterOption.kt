package pl.norririo.library.sqlbuilder.filter.options

import pl.norririo.library.sqlbuilder.sqlBuilder.SqlFragment

/**
 * A condition of a query's WHERE part, on [column]. Values become `?` placeholders.
 * Conditions can be combined with [addAnd] and [addOr].
 */
class FilterOption private constructor(val column: String, private val fragment: SqlFragment) {

    /** The condition as SQL. */
    fun toFragment(): SqlFragment = fragment

    /** This condition and [other]. */
    fun addAnd(other: FilterOption): FilterOption = combine("AND", other)

    /** This condition or [other]. */
    fun addOr(other: FilterOption): FilterOption = combine("OR", other)

    private fun combine(operator: String, other: FilterOption) = FilterOption(
        column,
        SqlFragment("(${fragment.sql}) $operator (${other.fragment.sql})", fragment.args + other.fragment.args)
    )

    companion object {
        private fun compare(column: String, operator: String, value: Any): FilterOption {
            val placeholder = SqlFragment.value(value)
            return FilterOption(column, SqlFragment("$column $operator ${placeholder.sql}", placeholder.args))
        }

        /** [column] equals [value]. */
        fun EQ(column: String, value: Any) = compare(column, "=", value)

        /** [column] differs from [value]. */
        fun NEQ(column: String, value: Any) = compare(column, "!=", value)

        /** [column] is less than [value]. */
        fun LT(column: String, value: Number) = compare(column, "<", value)

        /** [column] is greater than [value]. */
        fun GT(column: String, value: Number) = compare(column, ">", value)

        /** [column] matches the LIKE [pattern] (% and _ wildcards). */
        fun LIKE(column: String, pattern: String) = compare(column, "LIKE", pattern)

        /** [column] is null. */
        fun ISNULL(column: String) = FilterOption(column, SqlFragment("$column IS NULL", emptyList()))

        /** [column] equals one of [values]; nothing matches an empty collection. */
        fun IN(column: String, values: Collection<*>): FilterOption {
            val placeholders = values.map { SqlFragment.value(it) }
            return FilterOption(
                column,
                SqlFragment("$column IN (${placeholders.joinToString(", ") { it.sql }})", placeholders.flatMap { it.args })
            )
        }
    }
}
