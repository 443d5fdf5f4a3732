/*
 * Global-map variant of TripSelector that fills the fragment's trip panel and moves the camera
 * when a trip is selected. Trip data is bound only for SimpleTrip instances. When segments load,
 * it clears the height marker and binds the segments; if a successful cached location exists, it
 * also binds the distances to the route's start and end and their positions. The camera is then
 * fitted to the segments, and in portrait the panel is opened. Unselecting also clears the height
 * marker.
 */
package pl.norririo.framework.dormeren_framework.mapHelpers.selectors

import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.AbstractGlobalMapFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.AbstractMapViewModel
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.MapUpdateStrategy
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.mapHelpers.TileController
import pl.norririo.library.androidUtilsLibrary.isPortrait
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState

open class BaseGlobalMapTripSelector<T: AbstractSimpleItem, P: AbstractSimpleItem>(
    open val globalMapFragment: AbstractGlobalMapFragment<T, P>,
    val compositeDisposable: CompositeDisposable,
    tileController: TileController,
    viewModel: AbstractMapViewModel<T, P>,
    lifecycleOwner: LifecycleOwner,
    mapView: ControlledMapView,
    routerStylist: RouterStylist,
) : TripSelector<T, P>(viewModel, lifecycleOwner, tileController, mapView, routerStylist) {

    fun selectPoisWithLoader(tripSelectorPoiLoader: TripSelectorPoiLoader) {
        // The first lambda forwards to globalMapFragment.loadPois and the second to putPois; when
        // and whether each runs is up to the loader.
        tripSelectorPoiLoader.loadPois({
            globalMapFragment.loadPois(it)
        }) {
            globalMapFragment.putPois(it)
        }
    }

    override fun onSelectedTripLoaded(trip: T) {
        super.onSelectedTripLoaded(trip)
        globalMapFragment.apply {
            // Other trip types are not bound, and a null tripPanel skips binding.
            if (trip is SimpleTrip) tripPanel?.bindTrip(trip)
        }
    }

    override fun onSelectedTripSegmentsLoaded(segments: List<MapSegment>) {
        super.onSelectedTripSegmentsLoaded(segments)
        globalMapFragment.apply {
            clearHeightMarker()
            tripPanel?.bindSegments(segments)

            // With no segments the distance step is skipped, but the camera update and panel
            // opening below still run.
            if(segments.isNotEmpty()) {
                // Start is the first point of the first segment and end is the last point of the
                // last one; with a single segment both come from it.
                val startPointCoordinates = segments.first().firstPoint
                val endPointCoordinates = segments.last().lastPoint
                val currentPositionState = lastCachedLocation

                // Any state other than LocationState.Success, or a Success with a null location,
                // gives null and leaves the distance fields unbound.
                val currentPosition = (if (currentPositionState is LocationState.Success) {
                    currentPositionState.location?.toLatLngAlt()
                } else null)

                if (currentPosition != null) {
                    val startPointDistance = startPointCoordinates.distanceToPoint(currentPosition)
                    tripPanel?.bindStartPointDistance(startPointDistance.inWholeMeters())
                    tripPanel?.bindStartPointPosition(startPointCoordinates)

                    val endPointDistance = endPointCoordinates.distanceToPoint(currentPosition)
                    tripPanel?.bindEndPointDistance(endPointDistance.inWholeMeters())
                    tripPanel?.bindEndPointPosition(endPointCoordinates)
                }
            }

            mapPositionUpdater.moveToSegments(
                segments,
                listOf(MapUpdateStrategy.SEGMENTS_ANIMATED),
                false
            )

            if(requireContext().isPortrait()) tripPanel?.publicOpen()
        }
    }

    override fun unselectLastTrip(): Boolean {
        // The marker is cleared before the base call, and the base result is returned unchanged.
        globalMapFragment.clearHeightMarker()
        return super.unselectLastTrip()
    }
}
