/*
 * Turns item lists, route segments, navigation point pairs, single items, positions and coordinate
 * lists into SafeCameraUpdate values through abstract create methods that subclasses implement,
 * then applies them to the map through move. Every successful update is stored in lastCameraUpdate
 * before it is applied, so moveToLastUpdate can replay it later. The firstUpdateInvoke flag is
 * shared by all move paths and makes the first camera change on the map jump without animation;
 * moveToSegments can clear it beforehand. attachItemToZoomEmitter feeds items from an Observable
 * into moveToItem.
 */
package pl.norririo.framework.dormeren_framework.mapHelpers

import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import library.admistad.pl.map_library.CameraUpdate.CameraUpdateCreator
import library.admistad.pl.map_library.CameraUpdate.SafeCameraUpdate
import library.admistad.pl.map_library.CameraUpdate.safeUpdate
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core.extensions.releaseOnDestroy
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.MapUpdateStrategy
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem

/**
 * Klasa odpowiada za wykonywanie zmian kamery na mapie
 */
abstract class MapPositionUpdater<P: AbstractSimpleItem>(
    protected val strategy: List<MapUpdateStrategy>,
    protected val mapView: ControlledMapView
) {
    protected val creator: CameraUpdateCreator = BaseDormerenApplication.cameraUpdateCreator
    /**
     * Starts as the application default, and moveToLastUpdate treats that value as meaning no
     * update has been made yet.
     */
    var lastCameraUpdate: SafeCameraUpdate = BaseDormerenApplication.defaultCameraUpdate

    /**
     * Cleared inside the runOnMap callback of move, so it stays true until the first update
     * actually reaches the map.
     */
    protected var firstUpdateInvoke: Boolean = true

    /**
     * The Boolean in the returned pair is used as the animate flag; a null update makes moveToPois
     * do nothing and leaves lastCameraUpdate unchanged.
     */
    protected abstract fun createPoisUpdate(
        items: List<P>,
        strategy: List<MapUpdateStrategy>
    ): Pair<SafeCameraUpdate?, Boolean>

    fun moveToPois(
        items: List<P>,
        strategy: List<MapUpdateStrategy> = this.strategy
    ) {
        println("pois strategy ${this.strategy.firstOrNull()?.name}")
        createPoisUpdate(items, strategy).let {
            if (it.first != null) {
                lastCameraUpdate = (it.first!!)
                move(lastCameraUpdate, it.second)
            }
        }
    }

    protected abstract fun createSegmentsUpdate(
        segments: List<MapSegment>,
        strategy: List<MapUpdateStrategy>
    ): Pair<SafeCameraUpdate?, Boolean>

    fun moveToSegments(
        segments: List<MapSegment>,
        strategy: List<MapUpdateStrategy> = this.strategy,
        overrideFirstUpdate: Boolean = false
    ) {
        // Clearing the flag here lets even the first camera move animate; passing false leaves the
        // flag as it is.
        if(overrideFirstUpdate) firstUpdateInvoke = false
        createSegmentsUpdate(segments, strategy).let {
            if (it.first != null) {
                lastCameraUpdate = (it.first!!)
                move(lastCameraUpdate, it.second)
            }
        }
    }

    protected abstract fun createNavigationPointsZoomUpdate(
        points: Pair<LatLng, LatLng>,
        strategy: List<MapUpdateStrategy>
    ): Pair<SafeCameraUpdate?, Boolean>

    fun moveToNavigationPoints(
        points: Pair<LatLng, LatLng>,
        strategy: List<MapUpdateStrategy> = this.strategy
    ) {
        createNavigationPointsZoomUpdate(points, strategy).let {
            if (it.first != null) {
                lastCameraUpdate = (it.first!!)
                move(lastCameraUpdate, it.second)

            }
        }
    }

    protected abstract fun createItemZoomUpdate(item: P): SafeCameraUpdate?

    fun moveToItem(
        item: P,
        animate: Boolean
    ) {
        createItemZoomUpdate(item)?.let {
            lastCameraUpdate = it
            move(lastCameraUpdate, animate)
        }
    }

    protected abstract fun createPositionZoomUpdate(
        position: LatLng,
        forcedZoom: Float
    ): SafeCameraUpdate

    fun moveToPosition(latLng: LatLng, animate: Boolean, forcedZoom: Float = -1f) {
        lastCameraUpdate = createPositionZoomUpdate(latLng, forcedZoom)
        move(lastCameraUpdate, animate)
    }

    protected abstract fun createLatLngsUpdate(latLngs: List<LatLng>, margin: Int): SafeCameraUpdate
    fun moveToLatLngs(latLngs: List<LatLng>, margin: Int, animate: Boolean) {
        lastCameraUpdate = createLatLngsUpdate(latLngs, margin)
        move(lastCameraUpdate, animate)
    }

    /**
     * Does nothing until some move has replaced the default update, since the check uses equals
     * against the application default.
     */
    fun moveToLastUpdate(animate: Boolean) {
        if (lastCameraUpdate != BaseDormerenApplication.defaultCameraUpdate)
            move(lastCameraUpdate, animate)
    }

    fun attachItemToZoomEmitter(emitter: Observable<P>, lifecycleOwner: LifecycleOwner) {
        // Each emitted item is handled on the main thread after a 400 ms delay and moved to with
        // animation; the subscription is handed to releaseOnDestroy with lifecycleOwner.
        emitter
            .observeOn(AndroidSchedulers.mainThread())
            .delay(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                moveToItem(it, true)
            }.releaseOnDestroy(lifecycleOwner)
    }

    protected open fun move(cameraUpdate: SafeCameraUpdate, animate: Boolean) {
        mapView.runOnMap {
            // Example: the first call with animate true applies the update without animation, and
            // a later call with animate true animates it.
            it.safeUpdate(cameraUpdate, animate && !firstUpdateInvoke)
            firstUpdateInvoke = false
        }
    }
}
