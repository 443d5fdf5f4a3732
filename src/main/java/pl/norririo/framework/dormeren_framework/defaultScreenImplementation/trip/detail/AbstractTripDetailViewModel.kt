/*
 * Holds the trip detail screen's shared UI state beside the trip repository: full-screen state,
 * sliding panel state, panel offset and height, and the last clicked marker item. The fragment
 * pushes into these streams and reads slidingPanelStartingState back on each start.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.trip.detail

import com.sothree.slidinguppanel.SlidingUpPanelLayout

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.viewState.FullScreenState
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractItemDetailViewModel
import pl.norririo.framework.dormeren_framework.entities.Trip
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.repository.ItemRepository

abstract class AbstractTripDetailViewModel<T: AbstractSimpleItem>(
    itemRepository: ItemRepository<Trip>,
    val subRepository: ItemRepository<T>
): AbstractItemDetailViewModel<Trip>(itemRepository) {

    val fullScreenRelay: RxRelay<FullScreenState> = RxRelay {
        // Consecutive values judged equal by isTheSame are dropped and CLOSE is emitted first.
        // replay(1) gives late subscribers the latest state, and the connection starts with the
        // first subscriber and is disposed through compositeDisposable.
        it.distinctUntilChanged{ first, second ->
            first.isTheSame(second)
        }
        .startWith(FullScreenState.CLOSE)
        .replay(1)
        .autoConnect(1) {
            compositeDisposable.add(it)
        }
    }

    val slidingPanelRelay: RxRelay<SlidingUpPanelLayout.PanelState> = RxRelay()

    private val onMarkerItemClickSubject: Subject<T> = BehaviorSubject.create()
    /**
     * The BehaviorSubject keeps the last click, so an item published before anyone subscribes
     * still reaches the first subscriber.
     */
    val markerClickedEmitter: Observable<T> = onMarkerItemClickSubject.replay(1)
        .autoConnect(1) {
            compositeDisposable.add(it)
        }

    fun publishClickedMarkerItem(simpleItem: T){
        onMarkerItemClickSubject.onNext(simpleItem)
    }

    val panelOffsetSubject: Subject<Float> = BehaviorSubject.create()
    val panelHeightSubject: Subject<Float> = BehaviorSubject.create()

    /**
     * Starts ANCHORED and is overwritten by the fragment on each full-screen change, so a
     * restarted screen reopens the panel in its last state.
     */
    var slidingPanelStartingState: SlidingUpPanelLayout.PanelState = SlidingUpPanelLayout.PanelState.ANCHORED


}
