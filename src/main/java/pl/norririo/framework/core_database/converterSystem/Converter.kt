package pl.norririo.framework.core_database.converterSystem

import android.database.Cursor

/**
 * Turns rows of a query cursor into entities.
 */
interface Converter<T> {

    /**
     * Fills [entity] from the cursor's current row; returns the index of the first of this
     * converter's columns it did not read, so subclasses can go on from there.
     */
    fun convert(cursor: Cursor, entity: T): Int

    /** The first row as a new entity; closes the cursor. */
    fun convertSingle(cursor: Cursor): T

    /** The first row written into [entity]; closes the cursor. */
    fun convertSingle(cursor: Cursor, entity: T): T

    /** [list] followed by every remaining row as new entities; closes the cursor. */
    fun convertToList(cursor: Cursor, list: List<T>): List<T>

    /** Every remaining row as new entities; closes the cursor. */
    fun fastConvertToList(cursor: Cursor): List<T>
}
