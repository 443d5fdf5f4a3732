/*
 * Loads every route point by counting the rows, splitting the read into several LIMIT/OFFSET
 * queries, and merging the converted rows into one list delivered as a Single. The public entry
 * point only moves this work onto the IO scheduler. The private loader derives the page sizes and
 * runs the queries one after another.
 */
package pl.norririo.framework.dormeren_framework.repository.router

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.sqlBuilder.route.RoutePointSqlBuilder

class RoutePointRepository(converter: Converter<RoutePoint>) :
        Repository<RoutePoint>(converter, DormerenDatabaseManager) {

    fun loadAllByChunks(builder: RoutePointSqlBuilder, chunks: Int = 35): Single<List<RoutePoint>> {
        return loadObservableList(chunks, builder).subscribeOn(Schedulers.io())

    }

    // Reads all route points in `chunks` queries; the last query takes the remaining rows.
    private fun loadObservableList(chunks: Int, builder: RoutePointSqlBuilder): Single<List<RoutePoint>> {
        return Single.create { emitter ->
            DormerenDatabaseManager.currentDatabase.useDatabase {
                val items = mutableListOf<RoutePoint>()
                val cursor = it.readableDatabase.rawQuery("SELECT COUNT(*) FROM route_point", emptyArray())
                cursor.moveToFirst()
                val rowCount = cursor.getInt(0)
                // Example: 100 rows and 35 chunks give limit 2 and lastLimit 100 - 34*2 = 32; the
                // loop's 33 queries move offset from 2 to 68, and the final query reads the 32
                // rows starting at offset 68.
                val limit = rowCount / chunks
                var offset = limit
                val lastLimit = rowCount - ((chunks - 1) * limit)

                println("LIMIT: $limit")
                println("OFFSET: $offset")
                println("lastLimit: $lastLimit")

                cursor.close()

                items.addAll(simpleGetAndConvertItems(builder.withAll().withLimitAndOffset(limit).buildSql(false)))


                // The middle queries all use the same page size, and each one adds limit to offset
                // so the pages follow on without overlapping.
                for (i in 1..chunks - 2) {
                    items.addAll(simpleGetAndConvertItems(builder.withLimitAndOffset(limit, offset).buildSql(false)))
                    offset += limit
                }

                items.addAll(simpleGetAndConvertItems(builder.withLimitAndOffset(lastLimit, offset).buildSql()))

                emitter.onSuccess(items)
            }

        }
    }

}
