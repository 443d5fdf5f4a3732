package pl.norririo.framework.core_database.extensions

import android.database.Cursor

/**
 * Index of [column] in this cursor, or -1: a column named exactly so (the "table.col" aliases
 * of the SQL builders) first, else one with the plain column name. The names are compared here
 * because Cursor.getColumnIndex drops the table part of the name it is given.
 */
fun Cursor.findDormerenColumn(column: String): Int {
    val names = columnNames
    val exact = names.indexOfFirst { it.equals(column, ignoreCase = true) }
    if (exact != -1) return exact
    val plain = column.removeTableName()
    return names.indexOfFirst { it.equals(plain, ignoreCase = true) }
}

/**
 * Like [findDormerenColumn], but throws IllegalArgumentException when the cursor has no such
 * column.
 */
fun Cursor.getIndexFromDormerenColumn(column: String): Int {
    val index = findDormerenColumn(column)
    if (index == -1) throw IllegalArgumentException("Column $column not found in ${columnNames.joinToString()}")
    return index
}

/**
 * The string at [index], or null when the index is -1 or the value is SQL NULL.
 */
fun Cursor.getNullableString(index: Int): String? =
    if (index == -1 || isNull(index)) null else getString(index)
