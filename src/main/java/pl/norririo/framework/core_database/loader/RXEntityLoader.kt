/*
 * Runs raw SQL against the manager's current database, either as an RxJava Single or directly, and
 * turns the cursor into entities with a converter supplied by the caller. Every overload goes
 * through load(rawSql) or simpleLoad(rawSql).
 */
package pl.norririo.framework.core_database.loader

import android.database.Cursor
import io.reactivex.Single
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

class RXEntityLoader<T>(private val databaseManager: AbstractDatabaseManager) : EntityLoader<T> {

    /**
     * This is read on each access, so switching the database in the manager affects later queries.
     */
    val database: ControlledDatabase get() = databaseManager.currentDatabase

    override fun load(rawSql: RawSql): Single<Cursor> {
        return database.queryDatabase {
            it.readableDatabase.rawQuery(rawSql.sql, rawSql.array)
        }
    }

    override fun simpleLoad(rawSql: RawSql): Cursor? {
        // A null readable database yields null, which the converting overloads below turn into an
        // empty list or null.
        return database.dormerenDatabaseHelper.readableDatabase?.rawQuery(rawSql.sql, rawSql.array)
    }

    /**
     * The converter receives the open cursor, and nothing here closes it.
     */
    override fun load(
        converter: (cursor: Cursor) -> List<T>,
        rawSql: RawSql
    ): Single<List<T>> = load(rawSql).map(converter)

    override fun loadSingle(
        converter: (cursor: Cursor) -> T,
        rawSql: RawSql
    ): Single<T> = load(rawSql).map(converter)

    override fun simpleLoadList(
        converter: (cursor: Cursor) -> List<T>,
        rawSql: RawSql
    ): List<T> = simpleLoad(rawSql)?.let(converter) ?: emptyList()

    override fun simpleLoad(
        converter: (cursor: Cursor) -> T,
        rawSql: RawSql
    ): T? = simpleLoad(rawSql)?.let(converter)
}
