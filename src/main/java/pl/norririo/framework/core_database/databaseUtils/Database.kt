package pl.norririo.framework.core_database.databaseUtils

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Runs [code] in one transaction: committed when it returns, rolled back when it throws.
 */
fun SQLiteDatabase.transaction(code: SQLiteDatabase.() -> Unit) {
    beginTransaction()
    try {
        code()
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

/**
 * Inserts one row given as column-value pairs; returns the row id, or -1 on failure.
 */
fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long =
    insert(tableName, null, values.toContentValues())

/**
 * Like [insert], but throws an SQLException when the row cannot be inserted.
 */
fun SQLiteDatabase.insertOrThrow(tableName: String, vararg values: Pair<String, Any?>): Long =
    insertOrThrow(tableName, null, values.toContentValues())

/**
 * Deletes every row of [tableName]; returns how many rows were removed.
 */
fun SQLiteDatabase.delete(tableName: String): Int = delete(tableName, null, null)

/**
 * Starts a query of all columns of [tableName], run with [SelectQueryBuilder.exec].
 */
fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName)

class SelectQueryBuilder(private val database: SQLiteDatabase, private val tableName: String) {

    /**
     * Queries the table and hands the cursor to [block]; the cursor is closed afterwards.
     */
    fun <T> exec(block: Cursor.() -> T): T =
        database.query(tableName, null, null, null, null, null, null).use { it.block() }
}

private fun Array<out Pair<String, Any?>>.toContentValues(): ContentValues {
    val values = ContentValues()
    forEach { (column, value) ->
        when (value) {
            null -> values.putNull(column)
            is Boolean -> values.put(column, value)
            is Byte -> values.put(column, value)
            is Short -> values.put(column, value)
            is Int -> values.put(column, value)
            is Long -> values.put(column, value)
            is Float -> values.put(column, value)
            is Double -> values.put(column, value)
            is ByteArray -> values.put(column, value)
            else -> values.put(column, value.toString())
        }
    }
    return values
}
