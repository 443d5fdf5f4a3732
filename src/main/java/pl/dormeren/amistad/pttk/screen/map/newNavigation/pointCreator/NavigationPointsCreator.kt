/*
 * Turns the two special search choices into a map point wrapped in PointCreatorResult. The
 * current-location path reads one location state and gives either a point or a translated error.
 * The pick-on-map path listens to map taps and POI cluster clicks until it emits a point or is
 * disposed.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation.pointCreator

import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.click.PositionFinder
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.translationsLibrary.R
import library.admistad.pl.map_library.CameraUpdate.zoom
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.admistad.pl.map_library.Poi.PoiCreator

object NavigationPointsCreator {

    /**
     * Only the first state counts. If the stream completes empty, the result is a
     * location-disabled failure; if it never emits, the Single never finishes.
     */
    fun createMyLocationPoint(lastLocationStream: Observable<LocationState>): Single<PointCreatorResult> =
        lastLocationStream.map { createMyLocationPoint(it) }
            .take(1)
            .single(PointCreatorResult.Failure(getString(R.string.location_disabled)))

    /**
     * Only Success yields a point, built from its latitude and longitude; each other state maps to
     * its own message.
     */
    fun createMyLocationPoint(it: LocationState): PointCreatorResult {
        return when (it) {
            is LocationState.Success ->
                PointCreatorResult.Success(LatLng(it.location.latitude, it.location.longitude))
            LocationState.NoPermission ->
                PointCreatorResult.Failure(getString(R.string.location_permission_denied))
            LocationState.LocationDisabled ->
                PointCreatorResult.Failure(getString(R.string.location_disabled))
            LocationState.NoLocation ->
                PointCreatorResult.Failure(getString(R.string.error_occurred))
        }
    }

    fun createSelectLocationPoint(
        mapView: ControlledMapView,
        segments: List<RouteSegment>,
        tag: String,
        poiCreator: PoiCreator<SimpleItem>
    ): Observable<PointCreatorResult> =
        Observable.create<PointCreatorResult> { emitter: ObservableEmitter<PointCreatorResult> ->
            mapView.addOnMapClickAction(
                action = { map, latLng ->
                    val info = PositionFinder.findClickedSegment(latLng, segments, map.zoom)
                    if (info.segmentIds.isNotEmpty()) {
                        // A tap on a segment emits that segment's closest point rather than the
                        // tap itself, and then completes the stream.
                        mapView.removeOnMapClickAction(tag)
                        emitter.onNext(PointCreatorResult.Success(info.closestPoint))
                        emitter.onComplete()
                    } else {
                        // A tap off the network only reports a failure and keeps listening, so a
                        // subscriber may see several failures before a success.
                        val message = BaseDormerenApplication.application.getString(pl.dormeren.amistad.pttk.R.string.point_must_be_on_trail_network)
                        emitter.onNext(PointCreatorResult.Failure(message))
                    }
                    true
                },
                zoom = 50,
                tag = tag
            )

            // A cluster click emits the item's position and name but leaves the stream open; a
            // null position throws here.
            poiCreator.setClusterItemClickListener {
                emitter.onNext(PointCreatorResult.Success(it.position!!, it.name))
                true
            }
        }.doOnDispose {
            // Both teardowns unregister the tagged tap action and install a cluster listener that
            // returns false, so clicks stop being consumed here.
            mapView.removeOnMapClickAction(tag)
            poiCreator.setClusterItemClickListener { false }
        }.doOnComplete {
            mapView.removeOnMapClickAction(tag)
            poiCreator.setClusterItemClickListener { false }
        }

    private fun getString(@StringRes id: Int) = BaseDormerenApplication.getString(id)
}
