package pl.norririo.framework.dormeren_database

import android.database.Cursor
import pl.norririo.framework.core_database.extensions.getIndexFromDormerenColumn

/**
 * Selects the largest value of [column] (e.g. "trip.distance") under its own name.
 */
class MaxClause(val column: String) {

    /** Name of the result column. */
    val alias: String = "max_" + column.replace('.', '_')

    /** The select expression. */
    val sql: String = "MAX($column) AS $alias"

    /** Index of the result column in a cursor of the query. */
    fun getIndex(cursor: Cursor): Int = cursor.getIndexFromDormerenColumn(alias)
}
