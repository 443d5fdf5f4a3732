package pl.norririo.framework.core_database.loader

import android.database.Cursor
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * Runs a query in the calling coroutine; the caller closes the cursor.
 */
interface CoroutineSimpleLoader {
    suspend fun load(rawSql: RawSql): Cursor
}
