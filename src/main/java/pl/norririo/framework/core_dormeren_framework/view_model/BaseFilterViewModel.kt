/*
 * Holds the reactive streams a filter screen shares: a processing flag, the picked sort options,
 * filter options, dialog dismissal and a debounced name filter. A sort choice enters through
 * pickedCollectionSortSubject and leaves through pickedCollectionSortEmitter, whose connection is
 * put in the inherited compositeDisposable so it is disposed with the view model.
 * possibleCollectionSort is plain state that putPossibleSortOptions overwrites.
 */
package pl.norririo.framework.core_dormeren_framework.view_model

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import pl.norririo.framework.core.RxRelay.BiRxRelay
import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionSortOption
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

open class BaseFilterViewModel : TitledViewModel() {

    /**
     * Stan przetwarzania w viewModelu
     */
    val processingState: Subject<Boolean> = PublishSubject.create<Boolean>()
    /**
     * Subscription happens on the computation scheduler; processingState is a PublishSubject, so
     * flags pushed before a subscriber attaches are not replayed.
     */
    val processingStateEmitter =
        processingState
            .subscribeOn(Schedulers.computation())
    /**
     * Trochę logiki do sortowania
     */
    val pickedCollectionSortSubject: Subject<List<CollectionSortOption>> = BehaviorSubject.create<List<CollectionSortOption>>()

    var possibleCollectionSort: List<CollectionSortOption> = ArrayList()

    /**
     * Connects on the first subscriber, drops repeats and replays the latest list to later
     * subscribers, e.g. pushing [A], [A], [B] emits [A] then [B].
     */
    open val pickedCollectionSortEmitter = pickedCollectionSortSubject.distinctUntilChanged()
        .replay(1)
        .autoConnect(1) { compositeDisposable.add(it) }


    /**
     * Generyczny przekazywacz opcji filtrów
     */
    val filterSubject: Subject<List<FilterOption>> = PublishSubject.create<List<FilterOption>>()

    /**
     * Niektóre ekrany muszą reagować na zamknięcie dialogu
     */
    val dismissedDialogSubject: Subject<Boolean> = BehaviorSubject.create<Boolean>()


     fun putPossibleSortOptions(options: List<CollectionSortOption>) {
        possibleCollectionSort = options
    }
    /**
     * Text becomes String, the first value is skipped, and debounce emits only after 300 ms of
     * quiet, so typing "a" then "ab" within 300 ms yields just "ab".
     */
    val nameFilterRelay =
        BiRxRelay<CharSequence, String>(mappingFunction ={
            it
                .map { input -> input.toString() }
                .observeOn(Schedulers.computation())
                .skip(1)
                .debounce(300, TimeUnit.MILLISECONDS)
        })
}
