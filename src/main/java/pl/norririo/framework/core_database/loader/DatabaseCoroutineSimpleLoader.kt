/*
 * Runs a raw SQL query against the manager's current database and returns the open cursor.
 */
package pl.norririo.framework.core_database.loader

import android.database.Cursor
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

class DatabaseCoroutineSimpleLoader(private val databaseManager: AbstractDatabaseManager) : CoroutineSimpleLoader {
    val database: ControlledDatabase get() = databaseManager.currentDatabase
    /**
     * Nothing here switches dispatcher, so the blocking rawQuery runs on the caller's thread.
     */
    override suspend fun load(rawSql: RawSql): Cursor {
        return database.dormerenDatabaseHelper.readableDatabase.rawQuery(rawSql.sql, rawSql.array)
    }

}
