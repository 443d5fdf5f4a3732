/*
 * Turns trip queries into DrawIngredient values that say which route segments to draw and how. SQL
 * given to filterAndFill goes to one of two relays, chosen by the configured router type. The
 * navigation relay loads trips, narrows segment styles to those trips and a color parameter, and
 * then matches them against the router's segments. The GPX relay loads plain segments for the
 * trips. loadAll and the category overload push straight into a BehaviorSubject, and all three
 * sources merge into drawIngredientEmitter.
 */
package pl.norririo.framework.dormeren_framework.filterAndSort

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.runBlocking
import pl.norririo.framework.core.RxRelay.BiRxRelay
import pl.norririo.framework.core_database.configuration.RouterType
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.style.DrawIngredient
import pl.norririo.framework.core_dormeren_framework.router.style.SegmentStyle
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.route.DrawIngredientsSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.SimpleTripConverter
import pl.norririo.framework.dormeren_framework.converters.router.RouteSegmentConverter
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.norririo.framework.dormeren_framework.repository.router.RouteSegmentRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.dormeren.core_framework.router.Router

class RouterSegmentFilterer(
        private val tripRepository: ItemRepository<SimpleTrip> = ItemRepository(SimpleTripConverter())
) {

    /**
     * A single instance shared by every navigation push, and each push adds its filters to it.
     */
    private val builder = DrawIngredientsSqlBuilder()
    private val routeSegmentRepository = RouteSegmentRepository(RouteSegmentConverter())

    private val navigationDrawIngredientRelay = BiRxRelay<RawSql, DrawIngredient> {
        // switchMapSingle drops a pending trip lookup when newer SQL arrives, so only the latest
        // query's trips go on.
        return@BiRxRelay it.switchMapSingle { tripRepository.getAndConvertItems(it) }
                .map {
                    // For example, trips with ids 3 and 7 give an IN filter on trip_id with [3,
                    // 7].
                    return@map FilterOption.IN("trip_has_route_segment.trip_id", it.map { it.id })
                }.map {
                    // Adds an int-parameter filter equal to the configured segment color parameter
                    // id.
                    builder.withIntParam { FilterOption.EQ(it, BaseDormerenApplication.settings.databaseSettings.routerSettings.segmentColorParamId.toString()) }
                    builder.addFilterOption(it)
                }
                .flatMap {
                    return@flatMap routeSegmentRepository.loadSegmentToSegmentStyles(builder).toObservable()
                }
                .map { runBlocking { convertMapToDrawIngredient(it) } }
    }


    private val basicDrawIngredientRelay = BiRxRelay<RawSql, DrawIngredient> {
        // flatMapSingle keeps earlier lookups running, so results of overlapping pushes may
        // interleave.
        return@BiRxRelay it.flatMapSingle { tripRepository.getAndConvertItems(it) }
                .flatMap { routeSegmentRepository.loadSegmentsByTripId(ids = it.map { it.id }).map { if (it is ListScreenModel.Loaded) it.data else listOf() } }
                .map { DrawIngredient.Basic(it) }
    }

    /**
     * As a BehaviorSubject, it replays the latest custom ingredient to new subscribers.
     */
    val customDrawIngredientEmitter           = BehaviorSubject.create<DrawIngredient>()


    /**
     * Emissions from all three sources arrive on this one stream in the order they occur.
     */
    val drawIngredientEmitter = navigationDrawIngredientRelay.observable
            .mergeWith(basicDrawIngredientRelay.observable)
            .mergeWith(customDrawIngredientEmitter)


    // Picks the router's segments whose ids have an entry in the style map, once the router exists
    private suspend fun convertMapToDrawIngredient(segmentToColorMap: Map<Int, List<SegmentStyle>>): DrawIngredient.Navigation {
        // For example, router keys {1, 2, 5} and style keys {2, 5, 9} give segments 2 and 5, and
        // key 9 is ignored.
        val segments = BaseDormerenApplication.controlledRouter.getRouter().let { router ->
            router.segmentMap.filter { routeSegmentEntry ->
                segmentToColorMap.any { entry -> routeSegmentEntry.key == entry.key }
            }.values.toList()
        }
        return DrawIngredient.Navigation(segments, segmentToColorMap)
    }

    fun filterAndFill(rawSql: RawSql) : Observable<DrawIngredient>{
        // NONE pushes nothing, but the shared stream is still returned.
        when(BaseDormerenApplication.settings.databaseSettings.routerSettings.routerType){
            RouterType.NAVIGATION              -> navigationDrawIngredientRelay.pushToRelay(rawSql)
            RouterType.GPX                     -> basicDrawIngredientRelay.pushToRelay(rawSql)
            RouterType.NONE                    -> {}
        }
        return this@RouterSegmentFilterer.drawIngredientEmitter
    }

    fun loadAll(router: Router) : Observable<DrawIngredient> {
        when(BaseDormerenApplication.settings.databaseSettings.routerSettings.routerType){
            // Skips the database and emits the router's full segment list and style map.
            RouterType.NAVIGATION              -> customDrawIngredientEmitter.onNext(DrawIngredient.Navigation(router.allSegments, router.styleMap))
            RouterType.GPX                     -> customDrawIngredientEmitter.onNext(DrawIngredient.Basic(router.allSegments))
            RouterType.NONE                    -> {}
        }
        return this@RouterSegmentFilterer.drawIngredientEmitter
    }

    fun filterAndFill(builder: ItemSqlBuilder): Observable<DrawIngredient> {
        return filterAndFill(builder.buildSql())
    }


    /**
     * Uses a fresh builder and emits through the custom subject regardless of router type. Callers
     * read the result from drawIngredientEmitter.
     */
    suspend fun filterAndFill(categoryFilterOption: FilterOption) {
        val builder = DrawIngredientsSqlBuilder()
        builder.addFilterOption(categoryFilterOption)
        val result = routeSegmentRepository.loadSegmentIdsAndStyles(builder)
        customDrawIngredientEmitter.onNext(convertMapToDrawIngredient(result))
    }
}
