/*
 * Loads route segments and the styles used to draw them. Segment lists flow through
 * segmentCreatorRelay, which turns each pushed SqlBuilder into a database query and a Loaded
 * state. In GPX mode the router's own segments are pushed into segmentSubject, which is merged
 * into the same output, so callers subscribe to one observable whichever source is used. Style
 * lookups build a colour-parameter query and hand the cursor to convertCursorToMap, offered both
 * as a suspend function and as a Single.
 */
package pl.norririo.framework.dormeren_framework.repository.router

import android.database.Cursor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.RxRelay.BiRxRelay
import pl.norririo.framework.core_database.configuration.LineType
import pl.norririo.framework.core_database.configuration.RouterType
import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.core_dormeren_framework.router.style.SegmentStyle
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.colorParams.ColorParamMemory
import pl.norririo.framework.dormeren_database.sqlBuilder.route.DrawIngredientsSqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.route.RouteSegmentSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder
import pl.norririo.library.viewUtilsLibrary.color.ColorValue

class RouteSegmentRepository(
    converter: Converter<RouteSegment>,
) : Repository<RouteSegment>(converter, DormerenDatabaseManager) {

    /**
     * BehaviorSubject replays its latest Loaded list to new subscribers, and merging it into the
     * relay lets GPX results reach the same stream as SQL results.
     */
    val segmentSubject: Subject<ListScreenModel<RouteSegment>> = BehaviorSubject.create()

    val segmentCreatorRelay: BiRxRelay<SqlBuilder, ListScreenModel<RouteSegment>> =
        BiRxRelay { query ->
            query.subscribeOn(Schedulers.io())
                .concatMap {
                    // concatMap keeps the builders in the order they were pushed while each one is
                    // turned into SQL text.
                    return@concatMap Observable.just(it.buildSql(false))
                }
                .flatMapSingle {
                    // Runs the SQL through the base repository's getAndConvertItems on the io
                    // scheduler chosen above.
                    getAndConvertItems(it)
                }
                .map<ListScreenModel<RouteSegment>> {
                    ListScreenModel.Loaded(it)
                }
                .mergeWith(segmentSubject)
        }


    fun loadSegmentsByTripId(
        builder: RouteSegmentSqlBuilder = RouteSegmentSqlBuilder().withReversed(),
        ids: List<Int>,
    ): Observable<ListScreenModel<RouteSegment>> {
        // The configured router type decides where segments come from, but the method always
        // returns the relay's observable.
        when (BaseDormerenApplication.settings.databaseSettings.routerSettings.routerType) {
            RouterType.NAVIGATION -> {
                // With ids [3, 7] the builder gets an IN filter on the trip id over those two
                // values, plus withAll.
                segmentCreatorRelay.pushToRelay(
                    builder.filterByTripId { FilterOption.IN(it, ids) }.withAll()
                )
            }
            RouterType.GPX -> {
                // GPX segments come from the router itself rather than the database
                BaseDormerenApplication.apply {
                    // The router is read inside post, and the filtered list is emitted through
                    // segmentSubject rather than returned.
                    controlledRouter.post { router ->
                        val allSegments = router.allSegments
                        val list = allSegments.filter {
                            // The filter keeps segments whose own id is in ids.
                            ids.contains(it.id)
                        }
                        segmentSubject.onNext(ListScreenModel.Loaded(list))
                    }
                }
            }
            // NONE pushes nothing, so the returned observable emits only what other calls push or
            // emit.
            RouterType.NONE -> {

            }
        }
        return segmentCreatorRelay.observable
    }

    /**
     * The vararg ids are copied into a list, so passing 4 and 5 gives listOf(4, 5) and follows the
     * list overload.
     */
    fun loadSegmentsByTripId(
        builder: RouteSegmentSqlBuilder = RouteSegmentSqlBuilder().withReversed(),
        vararg id: Int
    ) =
        loadSegmentsByTripId(builder, id.toList())

    /**
     * Returns nothing; the results reach whoever subscribes to segmentCreatorRelay.observable.
     */
    fun loadAllSegments(builder: RouteSegmentSqlBuilder) {
        segmentCreatorRelay.pushToRelay(
            builder.withAll()
        )
    }


    suspend fun loadSegmentIdsAndStyles(builder: DrawIngredientsSqlBuilder = DrawIngredientsSqlBuilder()): Map<Int, List<SegmentStyle>> =
        coroutineScope {
            withContext(DispatcherProvider.IO) {
                // Restricts rows to the parameter id set in the router settings, compared as a
                // string.
                val sql = builder.withIntParam {
                    return@withIntParam FilterOption.EQ(
                        it,
                        BaseDormerenApplication.settings.databaseSettings.routerSettings.segmentColorParamId.toString()
                    )
                }.withCategoryCssClass()
                    .buildSql(true)
                println("Filtering with sql ${sql}")
                val cursor = loader.simpleLoad(sql)
                // A null cursor gives an empty map instead of an error.
                if (cursor == null) {
                    return@withContext mapOf<Int, List<SegmentStyle>>()
                } else {
                    return@withContext convertCursorToMap(cursor)
                }
            }
        }


    /**
     * Builds the same query as loadSegmentIdsAndStyles; errors are printed and then still passed
     * to the subscriber.
     */
    fun loadSegmentToSegmentStyles(builder: DrawIngredientsSqlBuilder = DrawIngredientsSqlBuilder()): Single<HashMap<Int, List<SegmentStyle>>> {
        val sql = builder.withIntParam {
            return@withIntParam FilterOption.EQ(
                it,
                BaseDormerenApplication.settings.databaseSettings.routerSettings.segmentColorParamId.toString()
            )
        }.withCategoryCssClass()
            .buildSql(true)

        return loader.load(sql)
            .map {
                convertCursorToMap(it)
            }.doOnError {
                it.printStackTrace()
            }
    }


    private fun convertCursorToMap(cursor: Cursor): HashMap<Int, List<SegmentStyle>> {
        val categoryParams = ColorParamMemory.getParams()
        val newMap = HashMap<Int, List<SegmentStyle>>()
        while (cursor.moveToNext()) {
            // Columns are looked up by name on every row.
            val paramValue = cursor.getInt(cursor.getColumnIndex("value"))
            val segmentId =
                cursor.getInt(cursor.getColumnIndex("route_segment_id"))
            val cssClass =
                cursor.getNullableString(cursor.getColumnIndex("css_class"))
            // Matches the row's value against the param_id of the colour params in memory; with no
            // match, values is null.
            val values = categoryParams.find { it.param_id == paramValue }?.values
            val color = ColorValue.fromIntArray(values, true)
            // Rows whose colour comes back null add no style.
            if (color != null) {
                // Several rows for one segment build up a list in cursor order, so two rows for
                // segment 12 give it two styles.
                val colorGradient = newMap.getOrElse(segmentId) { listOf() }.toMutableList()
                colorGradient.add(
                    SegmentStyle(
                        color,
                        0,
                        1.5f,
                        LineType.fromString(cssClass ?: "")
                    )
                )
                newMap[segmentId] = colorGradient
            }
        }
        // The cursor is closed only after every row has been read.
        cursor.close()
        return newMap
    }


}
