package pl.norririo.framework.core_database.extensions

import android.database.Cursor

/**
 * Index of [column] in this cursor, tried first as given ("table.col" aliases) and then without
 * its table name; throws IllegalArgumentException when the cursor has neither.
 */
fun Cursor.getIndexFromDormerenColumn(column: String): Int {
    val index = getColumnIndex(column).takeIf { it != -1 } ?: getColumnIndex(column.removeTableName())
    if (index == -1) throw IllegalArgumentException("Column $column not found in ${columnNames.joinToString()}")
    return index
}

/**
 * The string at [index], or null when the index is -1 or the value is SQL NULL.
 */
fun Cursor.getNullableString(index: Int): String? =
    if (index == -1 || isNull(index)) null else getString(index)
