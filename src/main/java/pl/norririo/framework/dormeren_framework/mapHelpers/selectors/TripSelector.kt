/*
 * Shows one selected trip on the map. A subscription to the view model's trip-detail stream reacts
 * to each successful trip: it clears the previous selection and asks for that trip's segments. A
 * second subscription draws each loaded segment list as a tile overlay keyed "SELECTED".
 * startObserving opens both subscriptions, and release, bound to the owner's ON_DESTROY, disposes
 * them. The selectTrip overloads start this flow by id, by trip, or skip the streams by drawing a
 * trip and its segments at once.
 */
package pl.norririo.framework.dormeren_framework.mapHelpers.selectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.maps.model.TileOverlayOptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.base.OnBackPressedListener
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.framework.core_dormeren_framework.router.tile.RouterTileProvider
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.AbstractMapViewModel
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.mapHelpers.TileController
import pl.norririo.library.state.ResponseModel
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow

open class TripSelector<T : AbstractSimpleItem, P : AbstractSimpleItem>(
    private val viewModel: AbstractMapViewModel<T, P>,
    lifecycleOwner: LifecycleOwner,
    private val tileController: TileController,
    private val mapView: ControlledMapView,
    var routerStylist: RouterStylist
) :
    LifecycleObserver, OnBackPressedListener {

    /**
     * A null or disposed value means the matching stream is not observed, so the next
     * startObserving subscribes again.
     */
    private var tripDisposable: Disposable? = null
    private var segmentDisposable: Disposable? = null
    private var loaderDisposable: Disposable? = null

    init {
        // Registering here lets release run when the owner's lifecycle reaches ON_DESTROY.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun startObserving() {
        observeTripDetail()
        observeTripSegments()
    }

    /**
     * Clears the previous trip's cloud and "SELECTED" tile before the new trip's segments arrive,
     * so two selections never overlap.
     */
    protected open fun onSelectedTripLoaded(trip: T) {
        mapView.removeLastCloud()
        removeSelectedTile()
    }

    protected open fun onSelectedTripSegmentsLoaded(segments: List<MapSegment>) {
        val newTile =
            TileOverlayOptions().tileProvider(RouterTileProvider(segments, routerStylist))
        // The same "SELECTED" key is what removeSelectedTile removes, which ties this tile to the
        // current selection.
        tileController.addTile(newTile, "SELECTED")
    }

    /**
     * Returns whatever tileController.removeTile reports for the "SELECTED" tile, and
     * onBackPressed returns that same value.
     */
    open fun unselectLastTrip(): Boolean {
        viewModel.tripDetailSubject.onNext(ResponseModel.InProgress())
        mapView.removeLastCloud()
        return removeSelectedTile()
    }

    private fun removeSelectedTile(): Boolean {
        // Setting the segment state to InProgress first keeps observers from still treating the
        // old segments as loaded.
        viewModel.segmentRepository.segmentSubject.onNext(ListScreenModel.InProgress())
        return tileController.removeTile("SELECTED")
    }

    private fun loadSegmentsByTripId(itemId: Int) {
        viewModel.segmentRepository.segmentSubject.onNext(ListScreenModel.InProgress())
        viewModel.loadSegmentsByTripId(itemId)
    }

    private fun observeTripDetail() {
        // Subscribes only when there is no live subscription, so calling startObserving twice does
        // not attach a second handler.
        val shouldInitialize = tripDisposable == null || (tripDisposable != null && tripDisposable!!.isDisposed)
        if (shouldInitialize) {
            tripDisposable = viewModel.tripDetailRelay.observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is ResponseModel.Success -> {
                            onSelectedTripLoaded(it.data)
                            // Runs after onSelectedTripLoaded has removed the old tile, so the new
                            // trip's segments are requested onto a cleared map.
                            loadSegmentsByTripId(it.data.id)
                        }
                        else -> {}
                    }
                }
        }
    }

    private fun observeTripSegments() {
        val shouldInitialize = segmentDisposable == null || (segmentDisposable != null && segmentDisposable!!.isDisposed)
        if (shouldInitialize) {
            segmentDisposable = viewModel.getSegmentEmitter()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOrThrow {
                    // Only Loaded results are drawn, and other segment states are ignored here.
                    if (it is ListScreenModel.Loaded) {
                        onSelectedTripSegmentsLoaded(it.data)
                    }
                }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        tripDisposable?.dispose()
        segmentDisposable?.dispose()
        loaderDisposable?.dispose()
    }

    override fun onBackPressed(): Boolean {
        return unselectLastTrip()
    }

    open suspend fun selectTrip(id: Int) {
        // Sets the list state to InProgress before the trip is loaded by id, and the trip-detail
        // subscription then handles the result.
        viewModel.putListScreenModel(ListScreenModel.InProgress())
        viewModel.loadTripById(id)
    }

    /**
     * Draws straight away without touching the trip or segment streams, so no segment request is
     * made.
     */
    open suspend fun selectTrip(trip: T, segments: List<MapSegment>) {
        onSelectedTripLoaded(trip)
        onSelectedTripSegmentsLoaded(segments)
    }

    open suspend fun selectTrip(trip: T) {
        viewModel.tripDetailSubject.onNext(ResponseModel.Success(trip))
    }

    open suspend fun selectWithLoader(loader: TripSelectorLoader<T>) {
        coroutineScope {
            // Loading runs on the IO dispatcher; the selection itself is applied back in the caller's context.
            val tripAndSegments = withContext(DispatcherProvider.IO) {
                // Segments are loaded before the trip, all on the IO dispatcher.
                val segments = loader.loadSegments()
                val trip = loader.loadTrip()
                loader.loadPois()
                trip to segments
            }
            selectTrip(tripAndSegments.first, tripAndSegments.second)
        }
    }
}
