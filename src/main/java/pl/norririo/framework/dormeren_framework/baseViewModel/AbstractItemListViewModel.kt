/*
 * Turns a repository's SQL builder relay into a shared list stream for a screen. loadItems pushes
 * a builder, with its clear flag, into the repository relay and returns listEmitter, which replays
 * the latest ListScreenModel to each new subscriber. When the database changes, the builder
 * currently held by the relay is pushed again so the list is rebuilt.
 */
package pl.norririo.framework.dormeren_framework.baseViewModel

import io.reactivex.Observable

import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.core_dormeren_framework.view_model.BaseFilterViewModel
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.repository.ItemRepository

abstract class AbstractItemListViewModel<T : AbstractSimpleItem>(
    val itemRepository: ItemRepository<T>
) : BaseFilterViewModel() {
    /**
     * Built lazily, on first access. replay(1) keeps the newest model for late subscribers, and
     * autoConnect(1) connects upstream on the first subscriber, tracking that connection in
     * compositeDisposable.
     */
    open val listEmitter: Observable<out ListScreenModel<T>> by lazy {
        itemRepository.listCreator
            .doOnNext { println("Arrived into list creator $it") }
            .replay(1)
            .autoConnect(1) { compositeDisposable.add(it) }
    }

    /**
     * take(1) reads only the value the relay holds now and then completes, so this subscription
     * does not react to its own re-push.
     */
    override fun onDatabaseChange() {
        super.onDatabaseChange()
        // Re-push the current builder so the list is reloaded from the changed database
        compositeDisposable.add(
            itemRepository.builderRelay
                .subject
                .take(1L)
                .subscribe({ itemRepository.builderRelay.pushToRelay(it) }, { })
        )
    }

    /**
     * The builder is pushed before the shared emitter is returned, and the emitter's one-value
     * replay lets a caller that subscribes afterwards still receive the latest list.
     */
    fun loadItems(
        sqlBuilder: ItemSqlBuilder,
        clearBuilder: Boolean = false
    ): Observable<out ListScreenModel<T>> {
        itemRepository.builderRelay.pushToRelay(sqlBuilder to clearBuilder)
        return listEmitter
    }

    fun putListScreenModel(listScreenModel: ListScreenModel<out T>) =
        itemRepository.putListScreenModel(listScreenModel)

}
