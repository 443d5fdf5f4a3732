/*
 * Backs a map screen with several replayed streams: the item list from the base class, a trip
 * detail stream, a route segment stream, a POI list and a target to zoom to. loadTripById and
 * loadItemsByClickedSegment both filter the shared baseTripSqlBuilder. The trip relay turns each
 * builder into SQL, queries tripDetailRepository and wraps the outcome in ResponseModel. Segment
 * lists from the repository are, for the NAVIGATION router, replaced by the router's own segment
 * objects before being merged and cached. Each replay connection is added to compositeDisposable,
 * and onDatabaseChange pushes the last segment and POI inputs again so they reload.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import pl.norririo.framework.core.RxRelay.BiRxRelay
import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core_database.configuration.RouterType
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.click.ClickedInfo
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.route.RouteSegmentSqlBuilder
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractItemListViewModel
import pl.norririo.framework.dormeren_framework.converters.router.RouteSegmentConverter
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.filterAndSort.RouterSegmentFilterer
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.norririo.framework.dormeren_framework.repository.router.RouteSegmentRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder
import pl.norririo.library.state.ResponseModel

abstract class AbstractMapViewModel<T : AbstractSimpleItem, P : AbstractSimpleItem>(
    itemRepository: ItemRepository<T>,
    val poiRepository: ItemRepository<P>,
    val tripDetailRepository: ItemRepository<T>,
) : AbstractItemListViewModel<T>(itemRepository) {


    /**
     * Set only by loadItemsByClickedSegment, and only when the clicked info has at least one
     * segment id.
     */
    var lastClickedInfo: ClickedInfo? = null


    /**
     * Shared and mutated. loadTripById clears all its filters and adds an id filter, and
     * loadItemsByClickedSegment removes the id filter from whatever its lambda returns, which with
     * the default lambda is this same object.
     */
    open val baseTripSqlBuilder = ItemSqlBuilder()
        .withSimple()
        .withTripAttributes()

    val segmentRepository = RouteSegmentRepository(RouteSegmentConverter())
    val segmentFilterer = RouterSegmentFilterer()

    /**
     * Anything pushed here appears in the trip detail stream next to repository results through
     * mergeWith, without running a query.
     */
    val tripDetailSubject =
        BehaviorSubject.create<ResponseModel<T>>()
    /**
     * Each builder is turned into SQL and run as a single query. Success and error both become
     * ResponseModel values, so a failed query does not end the stream. Because startWith sits
     * after replay, every subscriber first gets InProgress and then the cached latest result.
     */
    val tripDetailRelay = BiRxRelay<SqlBuilder, ResponseModel<T>>(
        mappingFunction = { builder ->
            val buildSql = { builder: SqlBuilder ->
                builder.buildSql().also {
                    println("SQL Trip $it")
                }
            }

            builder
                .map { buildSql(it) }
                .flatMapSingle { sql ->
                    tripDetailRepository.getAndConvertItem(sql)
                        .map<ResponseModel<T>> { ResponseModel.Success(it) }
                        .onErrorReturn { ResponseModel.Failure(error = it) }
                }
                .replay(1)
                .autoConnect(1) {
                    // Storing the connection ties the shared query chain's lifetime to the view
                    // model's compositeDisposable.
                    compositeDisposable.add(it)
                }
                .startWith(ResponseModel.InProgress())
                .mergeWith(tripDetailSubject)
                .onErrorReturn { ResponseModel.Failure(error = it) }
        }
    )


    /**
     * switchMap drops a pending router post when a newer list arrives. States other than Loaded
     * pass through unchanged.
     */
    private val sqlSegmentEmitter = segmentRepository.segmentCreatorRelay
        .observable
        .switchMap {
            if (it is ListScreenModel.Loaded) {
                // Emits exactly one Loaded list from inside the router's post callback, then
                // completes so switchMap's inner stream ends.
                Observable.create<ListScreenModel<RouteSegment>> { emitter ->
                    BaseDormerenApplication.controlledRouter.post { router ->
                        val list =
                            when (BaseDormerenApplication.settings.databaseSettings.routerSettings.routerType) {

                                RouterType.NAVIGATION -> {
                                    // Swap in the router's own segments, oriented by the reversed flag
                                    if (it.data.isNotEmpty()) {
                                        val list = arrayListOf<RouteSegment>()
                                        it.data.forEach { segment ->
                                            val segment1 = router.segmentMap[segment.id]!!
                                            // The router's own segment object is changed in place.
                                            // For rawPoints A,B,C with reversed set, currentPoints
                                            // become C,B,A, otherwise the raw order is kept.
                                            if (segment.reversed) {
                                                segment1.currentPoints = segment1.rawPoints.reversed()
                                            } else {
                                                segment1.currentPoints = segment1.rawPoints
                                            }
                                            list.add(segment1)
                                        }
                                        list

                                    } else {
                                        // An empty list is passed on without looking up any router
                                        // segments.
                                        it.data
                                    }

                                }

                                RouterType.GPX -> {
                                    it.data
                                }

                                RouterType.NONE -> {
                                    it.data
                                }

                            }
                        emitter.onNext(ListScreenModel.Loaded(list))
                        emitter.onComplete()
                    }
                }
            } else {
                Observable.just(it)
            }
        }
        .replay(1)
        .autoConnect(1) {
            compositeDisposable.add(it)
        }


    /**
     * Merges lists pushed straight into segmentSubject (observed on the io scheduler) with the
     * SQL-driven stream. It starts with InProgress and caches the latest value for later
     * subscribers.
     */
    private val segmentEmitter = segmentRepository
        .segmentSubject
        .observeOn(Schedulers.io())
        .mergeWith(sqlSegmentEmitter)
        .startWith(ListScreenModel.InProgress())
        .replay(1)
        .autoConnect(1) {
            compositeDisposable.add(it)
        }


    fun getSegmentEmitter() = segmentEmitter


    /**
     * Starts the load and returns the shared emitter. Because of replay, a new subscriber may
     * first see the latest value from an earlier load until this one arrives.
     */
    open fun loadSegmentsByTripId(
        id: Int,
        builder: RouteSegmentSqlBuilder = RouteSegmentSqlBuilder().withReversed(),
    ): Observable<out ListScreenModel<RouteSegment>> {
        segmentRepository.loadSegmentsByTripId(builder, id)
        return segmentEmitter
    }

    /**
     * Same flow as loadSegmentsByTripId, but with a default builder that does not call
     * withReversed.
     */
    open fun loadSegments(
        builder: RouteSegmentSqlBuilder = RouteSegmentSqlBuilder(),
    ): Observable<out ListScreenModel<RouteSegment>> {
        segmentRepository.loadAllSegments(builder)
        return segmentEmitter
    }

    fun loadItemsByClickedSegment(
        info: ClickedInfo,
        builder2: (ItemSqlBuilder) -> ItemSqlBuilder = { it },
    ) {
        // With no segment ids nothing is loaded and lastClickedInfo keeps its previous value.
        if (info.segmentIds.isEmpty()) {
            return
        }

        // Dropping the id filter stops an id set earlier by loadTripById from narrowing this
        // search.
        val builder = builder2.invoke(baseTripSqlBuilder).apply {
            removeFilterOption(idColumn())
        }

        // NAVIGATION matches the clicked ids against the segment id column and GPX matches them
        // against the item id. NONE adds no filter, so the query keeps only the builder's existing
        // filters.
        when (BaseDormerenApplication.settings.databaseSettings.routerSettings.routerType) {

            RouterType.NAVIGATION -> {
                builder.filterBySegmentId {
                    FilterOption.IN(it, info.segmentIds)
                }
            }

            RouterType.GPX -> {
                builder.filterById {
                    FilterOption.IN(it, info.segmentIds)
                }
            }

            RouterType.NONE -> {

            }

        }


        println("SEARCHING FOR TRIP WITH SEGMENT IDS ${info.segmentIds} with sql ${builder.buildSql(false)}")

        lastClickedInfo = info

        loadItems(builder)
    }

    /**
     * Every call reuses the shared builder, wiping filters left by loadItemsByClickedSegment. For
     * example, id 5 gives a single EQ(id, 5) filter, and the same relay observable is returned
     * each time.
     */
    open fun loadTripById(id: Int): Observable<ResponseModel<T>> {
        baseTripSqlBuilder.clearFilters()
        baseTripSqlBuilder.filterById { FilterOption.EQ(it, id) }
        tripDetailRelay.pushToRelay(baseTripSqlBuilder)
        return tripDetailRelay.observable
    }


    /**
     * replay(1) lets a subscriber that attaches after a push still receive the latest item to zoom
     * to.
     */
    val itemToZoomRelay =
        RxRelay<P>(queueModifier = { it.replay(1).autoConnect(1) { compositeDisposable.add(it) } })


    /**
     * Built on first access and then shared, so all subscribers see one cached POI list.
     */
    val poiEmitter: Observable<out ListScreenModel<P>> by lazy {
        poiRepository.listCreator
            .replay(1)
            .autoConnect(1) {
                compositeDisposable.add(it)
            }
    }

    /**
     * Takes the next value each relay subject delivers and pushes it back into the same relay,
     * which reruns segment and POI loading. Errors are ignored.
     */
    override fun onDatabaseChange() {
        super.onDatabaseChange()


        compositeDisposable.add(
            segmentRepository.segmentCreatorRelay
                .subject
                .take(1)
                .subscribe(
                    { segmentRepository.segmentCreatorRelay.pushToRelay(it) },
                    { /*NO OP*/ }
                )
        )

        compositeDisposable.add(
            poiRepository.builderRelay
                .subject
                .take(1)
                .subscribe(
                    { poiRepository.builderRelay.pushToRelay(it) },
                    { /*NO OP*/ }
                )
        )

    }

}
