/*
 * Loads a single item from SQL, attaches its multimedia and categories, and exposes the result as
 * a replayed ResponseModel stream. Queries enter through itemSubject via the loadItem overloads.
 * Each query is converted into an item, then enriched by two zipped lookups keyed by the item id.
 * Its name is published as the title before it is wrapped as Success or Failure.
 */
package pl.norririo.framework.dormeren_framework.baseViewModel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.core_dormeren_framework.view_model.TitledViewModel
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.MultimediaSqlBuilder
import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractItem
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder
import pl.norririo.library.state.ResponseModel

abstract class AbstractItemDetailViewModel<T : AbstractItem>(val itemRepository: ItemRepository<T>) :
    TitledViewModel() {

    /**
     * A BehaviorSubject that keeps the latest query, so onDatabaseChange can read it back and
     * re-emit it.
     */
    private val itemSubject: Subject<RawSql> = BehaviorSubject.create()

    val itemEmitter: Observable<out ResponseModel<T>> =
        itemSubject
            .subscribeOn(Schedulers.computation())
            .flatMapSingle { rawSql ->
                itemRepository.getAndConvertItem(rawSql)
            }
            .flatMap {item ->
                loadMultimedias(item.id)
                    .zipWith(loadCategories(item.id))
                    .flatMapObservable { multiCat ->
                        item.multimediaList = multiCat.first
                        // Both lookups must finish before the item continues, because zipWith
                        // waits for both Singles.
                        item.categoriesIds = multiCat.second
                        Observable.just(item)
                    }
            }
            .doOnNext {item ->
                publishTitle(item.name)
            }
            .map<ResponseModel<T>> {

                // An item whose id is 0 counts as not found: such a result becomes Failure rather
                // than Success.
                if (it.id == 0)
                    return@map ResponseModel.Failure(Throwable("Obiekt nie istnieje"))

                ResponseModel.Success(it)
            }
            .startWith(ResponseModel.InProgress())
            .onErrorReturn { ResponseModel.Failure(it) }
            .replay(1)
            .autoConnect(1) {
                compositeDisposable.add(it)
            }



    abstract fun getMultimediaSqlBuilder(): MultimediaSqlBuilder

    override fun onDatabaseChange() {
        super.onDatabaseChange()
        // A query is re-emitted only if one was pushed earlier, since take(1) on the
        // BehaviorSubject yields its current value.
        itemSubject.take(1)
            .subscribe({
                itemSubject.onNext(it)
            }, {})
            .addTo(compositeDisposable)
    }

    fun loadItem(rawSql: RawSql): Observable<out ResponseModel<T>> {
        itemSubject.onNext(rawSql)
        return itemEmitter
    }

    /**
     * The SQL is built asynchronously, so the returned emitter may still show InProgress until the
     * callback pushes the query.
     */
    fun loadItem(sqlBuilder: SqlBuilder): Observable<out ResponseModel<T>> {
        sqlBuilder.buildSqlAsync {
            itemSubject.onNext(it)
        }
        return itemEmitter
    }

    fun loadItem(itemId: Int): Observable<out ResponseModel<T>> {
        return loadItem(createSqlById(itemId))
    }

    /**
     * The query selects typed multimedia rows where the item id equals itemId.
     */
    fun loadMultimedias(itemId: Int): Single<List<Multimedia>> {
        val sql = getMultimediaSqlBuilder()
            .withType()
            .filterByItemId { FilterOption.EQ(it, itemId) }
            .buildSql(false)

        return itemRepository.mainRepository.multimediaRepository.getAndConvertItems(sql)
    }

    fun loadCategories(itemId: Int): Single<List<ItemCategory>> {
        return itemRepository.mainRepository.categoryRepository.loadByItemId(itemId)
    }

    /**
     * Used by loadItem(Int) and open for subclasses that need a different lookup by id.
     */
    open fun createSqlById(itemId: Int): RawSql {
        return ItemSqlBuilder()
            .withAllForItem()
            .filterById { FilterOption.EQ(it, itemId) }
            .buildSql()
    }

    override fun onCleared() {
        // Completing the subject ends itemEmitter's source, so no further queries are processed
        // after clearing.
        itemSubject.onComplete()
        super.onCleared()
    }
}
