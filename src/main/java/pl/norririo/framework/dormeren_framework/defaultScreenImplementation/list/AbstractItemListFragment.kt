/*
 * Shows a list of items that can be filtered by database query, sorted by comparators the user
 * picks, and labelled with each item's distance from the user. Filter options from the
 * activity-scoped filter view model rebuild an SQL builder and reload items through the view
 * model. Picked sort options become comparators on the repository's sorter. observeItemList joins
 * loaded item states with location updates, adds distances, maps and sorts the list off the main
 * thread, then passes it with a list tag to the adapter.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list

import android.annotation.SuppressLint
import android.location.Location
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Collections
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import pl.norririo.framework.core.observeLocation.LocationRequests
import pl.norririo.framework.core_database.filterer.Filterer
import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionComparator
import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionComparatorManager
import pl.norririo.framework.core_dormeren_framework.sortAndFilter.Filterable
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.baseViewModel.DormerenFilterViewModel
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.coroutineLocation.provider.observeLocationWithPreLoad
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.lists.recyclerView.ScreenModelTag
import pl.norririo.library.lists.recyclerView.normal.MultiViewRecyclerAdapter
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.state.ResponseState
import pl.norririo.dormeren.extensions_rx.onMainThread

//LIST ITEM VERSION OF GENERAL FRAGMENT WITH SORTABLE/FILTERABLE ITEMS AND USER LOCATION AND ITEM DISTANCE
@OptIn(ExperimentalTime::class)
abstract class AbstractItemListFragment<T : AbstractSimpleItem> : AbstractSimpleItemListFragment<T>(), Filterable {
    /**
     * Rebuilt from the base item SQL builder before each filter application and each load, so
     * filters from an earlier pass do not carry over.
     */
    lateinit var databaseFilterer: Filterer.OnDatabase

    open val setDefaultAnimations: Boolean = true
    /**
     * When false, location is a single LocationDisabled value, so distances are never calculated.
     */
    open val observeLocation = true
    open val observeFilterOptions = true

    abstract val possibleComparators: List<CollectionComparator<T>>
    /**
     * Lazy because possibleComparators is overridden in a subclass and is not yet set while this
     * base class is being constructed.
     */
    val comparatorManager: CollectionComparatorManager<T> by lazy { CollectionComparatorManager(possibleComparators) }

    /**
     * Scoped to the activity, so filter and sort choices are shared with other fragments of the
     * same activity.
     */
    open val filterViewModel by lazy { ViewModelProviders.of(requireActivity()).get(DormerenFilterViewModel::class.java) }

    /**
     * Called by calculateDistance with the formatted distance and its numeric value;
     * implementations return a copy of entity carrying both.
     */
    abstract fun copyWithNewDistance(entity: T, newDistance: String, newNumberDistance: Long): T

    override fun showEmptyLayout(visible: Boolean) {
        // Clears the processing flag when the empty layout appears, as well as in the
        // populate-finish callback.
        if (visible) filterViewModel.processingState.onNext(false)
        super.showEmptyLayout(visible)
    }

    @SuppressLint("CheckResult")
    override fun observeItemList(listAdapter: MultiViewRecyclerAdapter<T>) {

        observeFilterList()
        observeSortList()
        // Only loaded states are passed on to the list
        val itemEmitter: Observable<ListScreenModel<T>> =
                itemListEmitter
                        .subscribeOn(
                                Schedulers.computation()
                        ).flatMap { listScreenState ->
                            println("DATA EMITTER $listScreenState")
                            when (listScreenState) {
                                is ListScreenModel.Loaded -> Observable.just(listScreenState)
                                else -> Observable.empty()
                            }
                        }

        // With location on, a BehaviorSubject is fed by a coroutine tied to the view lifecycle,
        // which passes the slow location request, the permission helper and a 30-second duration.
        val locationEmitter: Observable<LocationState> =
                if (observeLocation) {
                    val dataEmitter = BehaviorSubject.create<LocationState>()
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        observeLocationWithPreLoad(LocationRequests.slowLocationRequest, CoroutinePermissions.instance, 30.seconds) {
                            dataEmitter.onNext(it)
                        }
                    }

                    dataEmitter
                } else Observable.just(LocationState.LocationDisabled)

        // combineLatest emits only after both location and a loaded list have emitted, then again
        // whenever either changes, so a new location recomputes distances for the current list.
        // The cast holds because itemEmitter passes only Loaded states.
        val displayedListReadyEmitter = Observable.combineLatest(locationEmitter, itemEmitter) { location, itemList -> location to (itemList as ListScreenModel.Loaded).data }
                .subscribeOn(Schedulers.computation())
                .map {
                    it.first to linkBeforeItemsLoaded(it.second)
                }
                .onMainThread()
                .doOnNext {
                    val location = it.first
                    if (location is LocationState.Success)
                        onItemsAndLocationLoaded(it.second as List<T>, location.location)
                }
                .observeOn(Schedulers.computation())
                .switchMap {
                    val items = it.second as List<T>
                    val location = it.first
                    val mappedItems = mapList(if (location is LocationState.Success) calculateDistance(items, location.location) else items)
                    Observable.just(
                            viewModel.itemRepository.entitySorter.sort(mappedItems.toMutableList()) to currentListTag
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())

        // LATEST keeps only the newest sorted list while the adapter is still busy with an earlier
        // one.
        val displayedItemListFlowable = displayedListReadyEmitter
                .doOnNext { onItemsLoaded(it.first as List<T>) }
                .toFlowable(BackpressureStrategy.LATEST)


        listAdapter.setOnListPopulateFinish {
            println("POPULATE FINISH!")
            forceActivityState(ResponseState.SUCCESS)
            filterViewModel.processingState.onNext(false)
            // Resetting the tag makes a scroll-to-top request apply only to the first list shown
            // after filtering.
            currentListTag = ScreenModelTag.EMPTY_TAG
        }

        compositeDisposable.add(
                listAdapter.populateList(displayedItemListFlowable, view?.findViewById<RecyclerView>(listId) as RecyclerView)
        )
    }

    open fun onItemsAndLocationLoaded(items: List<T>, first: Location) {}

    protected open fun mapList(items: List<T>): List<T> = items

    /**
     * Replaces only items whose formatted distance changed and keeps their positions;
     * calculateDistanceFromUser gives the number first and the text second. For example, if items
     * at 1 km and 2 km get new distances of 1 km and 3 km, the first stays as it is and the second
     * becomes a copy set to 3 km.
     */
    protected fun calculateDistance(items: List<T>, first: Location): List<T> {
        val listCopy = ArrayList(items)
        val itemsWithDistances = items.toMutableList()
        listCopy.forEachIndexed { index, itemData ->
            val newDistance = itemData.calculateDistanceFromUser(first)
            if (newDistance.second != itemData.distanceFromUser) itemsWithDistances[index] = copyWithNewDistance(itemData, newDistance.second, newDistance.first)
        }
        return itemsWithDistances
    }

    /**
     * Each filter list from the shared view model is applied on the main thread.
     */
    open fun observeFilterList() {
        databaseFilterer = createDatabaseFilterer()
        val disposable = filterViewModel
                .filterSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    applyFilterOptions(list)
                }

        compositeDisposable.add(disposable)
    }

    override fun applyFilterOptions(filterOptions: Collection<FilterOption>) {
        // A fresh filterer means the given options replace earlier ones rather than adding to
        // them.
        databaseFilterer = createDatabaseFilterer()
        databaseFilterer.addFilters(filterOptions)
        databaseFilterer.getFilteredBuilder { sqlBuilder ->
            if (sqlBuilder is ItemSqlBuilder) {
                // Only an ItemSqlBuilder triggers a reload, with the scroll-to-top tag so the new
                // list starts at its beginning.
                currentListTag = ScreenModelTag.SCROLL_TO_TOP
                viewModel.loadItems(sqlBuilder)
            }
        }
    }

    open fun observeSortList() {
        filterViewModel.putPossibleSortOptions(possibleComparators.map { it.createCollectionSortOption() })
        // Picked options with no matching comparator are dropped, and reversed ones are wrapped in
        // Collections.reverseOrder. The sorter uses the new comparators on the list pipeline's
        // next pass.
        val disposable = filterViewModel.pickedCollectionSortEmitter
                .subscribeOn(Schedulers.computation())
                .map { it.map { option -> comparatorManager.getByCollectionSortOption(option) } }
                .map { pickedComparators -> pickedComparators.filterNotNull().map { comparator -> comparator.comparator to comparator.reversed } }
                .map { pickedComparators -> pickedComparators.map { comparator -> if (comparator.second) Collections.reverseOrder(comparator.first) else Comparator(comparator.first) } }
                .subscribe { comparatorList ->
                    viewModel.itemRepository.entitySorter.setSortComparators(comparatorList)
                }

        compositeDisposable.add(disposable)
    }

    /**
     * Copies the base itemSqlBuilder settings into a new builder, so filters added later leave the
     * base builder unchanged.
     */
    protected fun createDatabaseFilterer(): Filterer.OnDatabase {
        return ItemSqlBuilder()
                .also { sqlBuilder ->
                    itemSqlBuilder.copyTo(sqlBuilder)
                }.let { Filterer.OnDatabase(it) }

    }

    @Synchronized
    override fun loadItems(sqlBuilderCreator: (ItemSqlBuilder) -> ItemSqlBuilder) {
        databaseFilterer = createDatabaseFilterer()
        super.loadItems(sqlBuilderCreator)
    }

}
