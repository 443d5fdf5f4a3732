/*
 * Loads lists of simple items from SQL, filters them through a shared in-memory filterer and
 * publishes them as list screen states. Builder requests and raw SQL requests both feed
 * builderRelay's output, which listCreator wraps into Loaded models merged with models pushed
 * through putListScreenModel.
 */
package pl.norririo.framework.dormeren_framework.repository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import pl.norririo.framework.core.RxRelay.BiRxRelay
import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_database.filterer.Filterer
import pl.norririo.framework.core_dormeren_framework.collectionSort.EntitySorter
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.repository.base.DormerenRepository
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder

class ItemRepository<T : AbstractSimpleItem>(
    converter: Converter<T>
): DormerenRepository<T>(converter) {

    val collectionFilterer: Filterer.OnCollection<T> by lazy { Filterer.OnCollection(emptyList()) }
    val entitySorter: EntitySorter<T> by lazy { EntitySorter() }
    /**
     * concatMap loads each raw SQL request in turn, one at a time and in push order.
     */
    internal val sqlRelay = BiRxRelay<RawSql, List<T>> { it.concatMap { getAndConvertItems(it).toObservable() } }
    val builderRelay =
        BiRxRelay<Pair<SqlBuilder, Boolean>, List<T>> {
            it.subscribeOn(Schedulers.io())
                .map { it.first.buildSql(it.second) }
                .doOnNext { println("Load item list with SQL $it") }
                .concatMap { getAndConvertItems(it).toObservable() }
                .doOnError { it.printStackTrace() }
                .mergeWith(sqlRelay.observable)
                .map { collectionFilterer.setCollectionAndFilter(it) }
        }


    val customListRelay: RxRelay<ListScreenModel<T>> = RxRelay()

    /**
     * Returns the relay's shared observable, which also carries results of other requests.
     */
    fun loadItems(sqlBuilder: SqlBuilder, clearBuilder: Boolean = false): Observable<List<T>> {
        builderRelay.pushToRelay(Pair(sqlBuilder, clearBuilder))
        return builderRelay.observable
    }

    /**
     * An error becomes a single Failure model and ends the stream; InProgress is emitted first to
     * every subscriber.
     */
    val listCreator = builderRelay.observable
        .observeOn(Schedulers.io())
        .concatMap { Observable.just(it) }
        .map { routeItemList -> ListScreenModel.Loaded(routeItemList) as ListScreenModel<T> }
        .mergeWith(customListRelay.observable)
        .onErrorReturn { e -> ListScreenModel.Failure(e) }
        .startWith (ListScreenModel.InProgress())

    fun putListScreenModel(list: ListScreenModel<out T>) {
        // The cast is unchecked; the model is merged into listCreator.
        customListRelay.pushToRelay(list as ListScreenModel<T>)
    }




}
