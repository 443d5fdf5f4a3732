package pl.norririo.framework.core_database.loader

import android.database.Cursor
import io.reactivex.Single
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * Runs queries on the content database, either as a Single or at once on the calling thread,
 * and optionally turns the cursor into entities with a converter function.
 */
interface EntityLoader<T> {
    fun load(rawSql: RawSql): Single<Cursor>
    fun simpleLoad(rawSql: RawSql): Cursor?
    fun load(converter: (cursor: Cursor) -> List<T>, rawSql: RawSql): Single<List<T>>
    fun loadSingle(converter: (cursor: Cursor) -> T, rawSql: RawSql): Single<T>
    fun simpleLoadList(converter: (cursor: Cursor) -> List<T>, rawSql: RawSql): List<T>
    fun simpleLoad(converter: (cursor: Cursor) -> T, rawSql: RawSql): T?
}
