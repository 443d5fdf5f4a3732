/*
 * Builds the filter options for category-based list screens. loadFilterModels first drops any
 * earlier filter subscription. For place, trip and event types it then queries top-level
 * categories of that type and wraps them as filter models; trip also gets a distance picker fed by
 * a max-distance query. Subclasses can adjust the models through the link hooks, and the result
 * goes to filterViewModelSubject. categoryModelEmitter shares the same category stream with every
 * entry preselected.
 */
package pl.norririo.framework.dormeren_framework.baseViewModel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.core_dormeren_framework.view_model.BaseFilterViewModel
import pl.norririo.framework.dormeren_database.MaxClause
import pl.norririo.framework.dormeren_database.sqlBuilder.CategorySqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.ItemCategoryConverter
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ExpandableItemCategory
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ItemCategoryWithChilds
import pl.norririo.framework.dormeren_framework.filterAndSort.FilterModelType
import pl.norririo.framework.dormeren_framework.repository.CategoryRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

open class DormerenFilterViewModel(
    protected val categoryRepository: CategoryRepository = CategoryRepository(ItemCategoryConverter())
) : BaseFilterViewModel() {
    /**
     * A subscriber that arrives after a load still gets the last list. An error from any load
     * terminates this subject, so no later load can publish through it.
     */
    val filterViewModelSubject: Subject<List<FilterModelType>> = BehaviorSubject.create()

    /**
     * Holds the current filter-model subscription so that the next loadFilterModels call can
     * remove it. Removing it from a CompositeDisposable also disposes it.
     */
    private var filterModelsDisposable: Disposable? = null

    private fun trackFilterModels(disposable: Disposable) {
        filterModelsDisposable = disposable
        compositeDisposable.add(disposable)
    }

    /**
     * Runs on the computation scheduler and emits InProgress first. Loaded or Failure follows, and
     * replay(1) with autoConnect(1) shares one upstream connection, tracked in
     * compositeDisposable.
     */
    val categoryModelEmitter: Observable<out ListScreenModel<ExpandableItemCategory>> =
        categoryRepository.listWithChildCreator
            .subscribeOn(Schedulers.computation())
            .map { list -> list.map { ExpandableItemCategory(it) } }
            .map {
                // Mutates each wrapper in place and returns the same list, so every category and
                // all of its children start out checked.
                it.forEach { categoryWithChild ->
                    categoryWithChild.parentCheck = true
                    categoryWithChild.childCheck.fill(true)
                }
                it
            }
            .map<ListScreenModel<ExpandableItemCategory>> { ListScreenModel.Loaded(it) }
            .onErrorReturn { ListScreenModel.Failure<ExpandableItemCategory>(it) }
            .startWith(ListScreenModel.InProgress<ExpandableItemCategory>())
            .replay(1)
            .autoConnect(1) { compositeDisposable.add(it) }


    /**
     * For TRIP it emits, for example, [CategoryDialog(categories),
     * TripDistancePicker(maxDistance)]. ARTICLE, SHOW and ERROR start no load, so the returned
     * stream only repeats whatever the subject last held.
     */
    open fun loadFilterModels(type: CategoryType): Observable<List<FilterModelType>> {
        // Disposing the previous subscription first stops a load for an earlier type from
        // publishing after a newer one is requested.
        filterModelsDisposable?.let { compositeDisposable.remove(it) }
        filterModelsDisposable = null
        when (type) {
            CategoryType.ARTICLE -> {
            }
            CategoryType.PLACE -> loadCategoriesForFilterDialog(type)
                .map { listOf(FilterModelType.CategoryDialog(it.toMutableList())) }
                .map(::linkToPlaceFilterModels)
                .subscribe(filterViewModelSubject::onNext, filterViewModelSubject::onError)
                .let(::trackFilterModels)
            // loadMaxTripLength runs synchronously inside map, once per emitted category list, on
            // the thread that delivers that list.
            CategoryType.TRIP -> loadCategoriesForFilterDialog(type)
                .map { it to loadMaxTripLength() }
                .map {
                    listOf(
                        FilterModelType.CategoryDialog(it.first.toMutableList()),
                        FilterModelType.TripDistancePicker(it.second)
                    )
                }
                .map(::linkToTripFilterModels)
                .subscribe(filterViewModelSubject::onNext, filterViewModelSubject::onError)
                .let(::trackFilterModels)
            CategoryType.EVENT -> loadCategoriesForFilterDialog(type)
                .map { listOf(FilterModelType.CategoryDialog(it.toMutableList())) }
                .map(::linkToEventFilterModels)
                .subscribe(filterViewModelSubject::onNext, filterViewModelSubject::onError)
                .let(::trackFilterModels)
            CategoryType.SHOW -> {
            }
            CategoryType.ERROR -> {
            }
        }
        return filterViewModelSubject.doOnNext {
            println("SOMETHING ARRIVED INTO FILTE VIEW MODEL OBS")
        }
    }

    /**
     * Selects categories of the given type whose parent id is null, meaning top-level ones. The
     * query is pushed into the repository relay, and the shared listWithChildCreator stream is
     * returned. Its results therefore also reach categoryModelEmitter.
     */
    fun loadCategoriesForFilterDialog(type: CategoryType): Observable<List<ItemCategoryWithChilds>> =
        CategorySqlBuilder()
            .withName()
            .withParentId()
            .withType()
            .filterByParentId { FilterOption.ISNULL(it) }
            .filterByType { FilterOption.EQ(it, type.text) }
            .let {
                categoryRepository.categoryWithChildRelay.pushToRelay(it)
                categoryRepository.listWithChildCreator
            }

    /**
     * A null option is ignored; a non-null one is published on filterSubject as a one-element
     * list.
     */
    fun publishNewFilterOptions(filterOptions: FilterOption?) {
        filterOptions?.let {
            filterSubject.onNext(listOf(it))
        }
    }

    fun publishOnCategoryDialogDismissedCall() {
        dismissedDialogSubject.onNext(true)
    }

    /**
     * Reads the aggregate column from the first row of the result, and use closes the cursor. When
     * simpleLoad returns null the result is 0.
     */
    fun loadMaxTripLength() =
        MaxClause("trip.distance")
            .let { maxClause ->
                ItemSqlBuilder().withMaxTripDistance(maxClause)
                    .buildSql()
                    .let { categoryRepository.loader.simpleLoad(it) }
                    ?.use {
                        it.moveToFirst()
                        it.getInt(maxClause.getIndex(it))
                    } ?: 0
            }

    /**
     * The stored value is taken as minutes, so 90 becomes 1h 30m. A null cursor yields a zero
     * duration.
     */
    fun loadMaxTripDuration(): Duration =
        MaxClause("trip.duration")
            .let { maxClause ->
                ItemSqlBuilder().withMaxTripDuration(maxClause)
                    .buildSql()
                    .let { categoryRepository.loader.simpleLoad(it) }
                    ?.use {
                        it.moveToFirst()
                        it.getInt(maxClause.getIndex(it))
                    }
                    ?.toLong()
                    ?.toDuration(DurationUnit.MINUTES)
                    ?: 0.toDuration(DurationUnit.MINUTES)
            }


    /**
     * Each hook returns its list unchanged; subclasses override these to add, remove or reorder
     * filter models per type.
     */
    open fun linkToPlaceFilterModels(list: List<FilterModelType>): List<FilterModelType> = list
    open fun linkToTripFilterModels(list: List<FilterModelType>): List<FilterModelType> = list
    open fun linkToEventFilterModels(list: List<FilterModelType>): List<FilterModelType> = list
}
