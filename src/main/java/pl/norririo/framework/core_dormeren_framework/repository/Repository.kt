/*
 * Runs raw SQL for one entity type and turns the resulting cursor into entities through a
 * Converter. Queries come in three styles: RxJava Singles through an RXEntityLoader, suspend
 * functions through a coroutine loader, and blocking calls. Both loaders are built from the one
 * database manager given at construction. Each conversion method defaults to the constructor's
 * converter and accepts another one per call.
 */
package pl.norririo.framework.core_dormeren_framework.repository

import android.database.Cursor

import io.reactivex.Single

import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.loader.DatabaseCoroutineSimpleLoader
import pl.norririo.framework.core_database.loader.EntityLoader
import pl.norririo.framework.core_database.loader.RXEntityLoader
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

abstract class Repository<T : IdentifiableEntity>(protected val converter: Converter<T>, databaseManager: AbstractDatabaseManager) {

    /**
     * The getter is renamed for the JVM because the generated getLoader() would clash with the
     * explicit getLoader() function below.
     */
    @get:JvmName("loaderProperty")
    val loader: EntityLoader<T> = RXEntityLoader(databaseManager)

    fun getLoader(): EntityLoader<T> = loader

    val coroutineSimpleLoader = DatabaseCoroutineSimpleLoader(databaseManager)

    fun executeLoad(rawSql: RawSql): Single<Cursor> = loader.load(rawSql)

    fun executeSimpleLoad(rawSql: RawSql): Cursor? = loader.simpleLoad(rawSql)

    // Receiver forms of the loads above, for `builder.buildSql().getAndConvertItems()` chains.
    @JvmName("executeLoadOf")
    fun RawSql.executeLoad(): Single<Cursor> = executeLoad(this)

    /**
     * Each receiver form needs its own JvmName. It compiles to a method whose first parameter is
     * the RawSql, which gives it the same JVM signature as the plain method it forwards to.
     */
    @JvmName("executeSimpleLoadOf")
    fun RawSql.executeSimpleLoad(): Cursor? = executeSimpleLoad(this)

    @JvmName("getAndConvertItemsOf")
    fun RawSql.getAndConvertItems(entityConverter: Converter<T> = converter): Single<List<T>> =
        getAndConvertItems(this, entityConverter)

    @JvmName("getAndConvertItemOf")
    fun RawSql.getAndConvertItem(entityConverter: Converter<T> = converter): Single<T> =
        getAndConvertItem(this, entityConverter)

    /**
     * The conversion is passed to the loader as a lambda and applied to the query's cursor. The
     * Single therefore emits entities instead of the raw Cursor that executeLoad returns.
     */
    fun getAndConvertItems(rawSql: RawSql, entityConverter: Converter<T> = converter): Single<List<T>> = loader.load({
        entityConverter.fastConvertToList(it)
    }, rawSql)

    fun getAndConvertItem(rawSql: RawSql, entityConverter: Converter<T> = converter): Single<T> = loader.loadSingle({
        entityConverter.convertSingle(it)
    }, rawSql)

    fun getAndConvertItem(rawSql: RawSql, entity: T, entityConverter: Converter<T> = converter): Single<T> = loader.loadSingle({
        entityConverter.convertSingle(it, entity)
    }, rawSql)


    /**
     * Suspends while the coroutine loader runs the query, then converts the cursor when the
     * coroutine resumes. Failures from either step propagate as thrown exceptions.
     */
    suspend fun asyncGetAndConvertItems(rawSql: RawSql, entityConverter: Converter<T> = converter): List<T> {
        val cursor = coroutineSimpleLoader.load(rawSql)
        return entityConverter.fastConvertToList(cursor)
    }


    suspend fun asyncGetAndConvertItem(rawSql: RawSql, entityConverter: Converter<T> = converter): T {
        val cursor = coroutineSimpleLoader.load(rawSql)
        return entityConverter.convertSingle(cursor)
    }


    suspend fun asyncGetAndConvertItem(rawSql: RawSql, entity: T, entityConverter: Converter<T> = converter): T {
        val cursor = coroutineSimpleLoader.load(rawSql)
        return entityConverter.convertSingle(cursor, entity)
    }

    /**
     * Unlike the Rx and suspend variants, this is open, and it returns only once the list has been
     * built.
     */
    open fun simpleGetAndConvertItems(rawSql: RawSql, entityConverter: Converter<T> = converter): List<T> = loader.simpleLoadList({
        entityConverter.fastConvertToList(it)
    }, rawSql)

    open fun simpleGetAndConvertItem(rawSql: RawSql, entityConverter: Converter<T> = converter): T = loader.simpleLoad({
        entityConverter.convertSingle(it)
    }, rawSql) as T


}
