/*
 * Detail-map variant of TripSelector: when a selected trip's segments arrive, it runs the base
 * handling, hands the segments to mapFragment and fits the camera to them with the animated
 * segments strategy.
 */
package pl.norririo.framework.dormeren_framework.mapHelpers.selectors

import androidx.lifecycle.LifecycleOwner
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.AbstractMapViewModel
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.AbstractRouterMapFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.MapUpdateStrategy
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.mapHelpers.TileController

/**
 * Rozszerzenie [TripSelector] używane w widoku szczeguły mapy
 */
open class BaseDetailMapTripSelector<T : AbstractSimpleItem, P: AbstractSimpleItem>(
    open val mapFragment: AbstractRouterMapFragment<T, P>,
    tileController: TileController,
    viewModel: AbstractMapViewModel<T, P>,
    lifecycleOwner: LifecycleOwner,
    mapView: ControlledMapView,
    routerStylist: RouterStylist,
) : TripSelector<T, P>(viewModel, lifecycleOwner, tileController, mapView, routerStylist) {
    override fun onSelectedTripSegmentsLoaded(segments: List<MapSegment>) {
        super.onSelectedTripSegmentsLoaded(segments)
        // Inside apply, unqualified names such as onSelectedTripSegmentsLoaded, mapView and
        // mapPositionUpdater resolve on mapFragment before the selector itself.
        mapFragment.apply {
            onSelectedTripSegmentsLoaded(segments)
            mapView.runOnMap {
                // Passing false for overrideFirstUpdate keeps the first-move rule, so if this is
                // the map's first camera change it jumps instead of animating.
                mapPositionUpdater.moveToSegments(segments, listOf(MapUpdateStrategy.SEGMENTS_ANIMATED), false)
            }
        }
    }
}
