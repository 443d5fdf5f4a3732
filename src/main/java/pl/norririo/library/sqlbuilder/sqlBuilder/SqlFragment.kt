package pl.norririo.library.sqlbuilder.sqlBuilder

/**
 * A piece of SQL with the values of its `?` placeholders, in order. Numbers and booleans are
 * written as `CAST(? AS NUMERIC)` so they compare as numbers whatever the column's affinity.
 */
class SqlFragment(val sql: String, val args: List<String>) {

    companion object {
        /** The placeholder for [value] and its value as a string argument. */
        fun value(value: Any?): SqlFragment = when (value) {
            is Boolean -> SqlFragment("CAST(? AS NUMERIC)", listOf(if (value) "1" else "0"))
            is Number -> SqlFragment("CAST(? AS NUMERIC)", listOf(value.toString()))
            else -> SqlFragment("?", listOf(value.toString()))
        }
    }
}
