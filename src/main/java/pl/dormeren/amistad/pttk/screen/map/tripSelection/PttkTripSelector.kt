/*
 * Selects a trip or route on the global map and shows it there. The selectTrip overloads and
 * selectWithLoader each build a SelectedRoute through the selected-route view model, and all of
 * them end in selectedRouteLoaded. That method clears the previous selection, fills the trip
 * panel, draws the route as a tile overlay, waits, then moves the camera and places markers.
 * onSelectedTripLoaded replaces the route styling and fills the start and end labels. It loads
 * those labels when isFromDormeren holds and uses translated generic strings otherwise.
 */
package pl.dormeren.amistad.pttk.screen.map.tripSelection

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.model.TileOverlayOptions

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.framework.core_dormeren_framework.router.tile.RouterTileProvider
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractItemListFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.AbstractMapViewModel
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.MapUpdateStrategy
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.mapHelpers.TileController
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.BaseGlobalMapTripSelector
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.TripSelectorLoader
import pl.norririo.library.androidUtilsLibrary.isPortrait
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.viewUtilsLibrary.color.IntegerColor
import pl.dormeren.amistad.pttk.extension.getEndPoint
import pl.dormeren.amistad.pttk.extension.getStartPoint
import pl.dormeren.amistad.pttk.extension.isFromDormeren
import pl.dormeren.amistad.pttk.extension.loadStartAndEndPoint
import pl.dormeren.amistad.pttk.extension.markAsNotDormeren
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapFragment
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.PttkSelectedRouteViewModel
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoute

/**
 * Keeps the fragment, the selected-route view model and the tile controller as its own properties;
 * the remaining arguments go only to the base selector.
 */
class PttkTripSelector(
        override val globalMapFragment: GlobalMapFragment,
        val selectedRouteViewModel: PttkSelectedRouteViewModel,
        val tileController: TileController,
        compositeDisposable: CompositeDisposable,
        viewModel: AbstractMapViewModel<SimpleTrip, SimpleItem>,
        lifecycleOwner: LifecycleOwner,
        mapView: ControlledMapView,
        routerStylist: RouterStylist
) : BaseGlobalMapTripSelector<SimpleTrip, SimpleItem>(
        globalMapFragment,
        compositeDisposable,
        tileController,
        viewModel,
        lifecycleOwner,
        mapView,
        routerStylist
) {

    /**
     * Resolves the route by database id inside the fragment's executeActionThatWouldStopNavigation
     * block, then hands it to selectedRouteLoaded.
     */
    override suspend fun selectTrip(id: Int) {
        globalMapFragment.executeActionThatWouldStopNavigation {
            val route = selectedRouteViewModel.getByDatabaseId(id)
            selectedRouteLoaded(route)
        }
    }

    override suspend fun selectTrip(trip: SimpleTrip) {
        globalMapFragment.executeActionThatWouldStopNavigation {
            val route = selectedRouteViewModel.getBySimpleTrip(trip)
            selectedRouteLoaded(route)
        }
    }

    override suspend fun selectTrip(trip: SimpleTrip, segments: List<MapSegment>) {
        globalMapFragment.executeActionThatWouldStopNavigation {
            val route = selectedRouteViewModel.getBySimpleTripWithSegments(trip, segments)
            selectedRouteLoaded(route)
        }
    }

    /**
     * Loads segments, then the trip, then the POIs on the IO dispatcher, and builds the route from
     * all three. It switches back to the main dispatcher for selectedRouteLoaded because that step
     * binds views. Unlike the selectTrip overloads, it is not wrapped in
     * executeActionThatWouldStopNavigation.
     */
    override suspend fun selectWithLoader(loader: TripSelectorLoader<SimpleTrip>) {
        withContext(DispatcherProvider.io) {
            val segments = loader.loadSegments()
            val trip = loader.loadTrip()
            val pois = loader.loadPois()
            val route =
                    selectedRouteViewModel.getBySimpleTripWithSegmentsAndPois(trip, segments, pois)
            withContext(DispatcherProvider.main) { selectedRouteLoaded(route) }
        }
    }

    /**
     * Shows a SelectedRoute the caller already holds, with no view-model lookup and no navigation
     * wrapper.
     */
    suspend fun selectedRoute(selectedRoute: SelectedRoute) {
        selectedRouteLoaded(selectedRoute)
    }

    private suspend fun selectedRouteLoaded(selectedRoute: SelectedRoute) {
        // Runs first so that the previous route's markers and top-panel selection are gone before
        // the new ones are drawn.
        unselectLastTrip()
        with(globalMapFragment) {
            // The callback given to the top panel clears the selected trip when that panel
            // requests it.
            topPanelRenderer.onSelectedRoute(selectedRoute) {
                clearSelectedTrip()
            }

            clearHeightMarker()
            tripPanel.bindSelectedRoute(selectedRoute)
            tripPanel.bindPois(selectedRoute.pois, poiFragment as AbstractItemListFragment<*>)
            // The panel opens automatically only in portrait; in landscape it keeps its current
            // state.
            if (requireContext().isPortrait()) {
                tripPanel.publicOpen()
            }
            // The tile is added before the pause, so the route line is already visible while the
            // camera waits.
            drawSelectedTile(selectedRoute)
            // Short pause before moving the camera to the selected route
            delay(500)
            // The camera fits the segments when there are any. A route with no segments but some
            // POIs falls back to framing the POIs.
            if (selectedRoute.mapSegments.isNotEmpty()) {
                mapPositionUpdater.moveToSegments(
                        selectedRoute.mapSegments,
                        listOf(MapUpdateStrategy.SEGMENTS_ANIMATED),
                        true
                )
            } else {
                mapPositionUpdater.moveToPois(
                        selectedRoute.pois,
                        listOf(MapUpdateStrategy.POIS_ANIMATED)
                )
            }
            // Markers and POIs are placed only after the camera move has been requested.
            selectedRouteMarkers.render(selectedRoute)
            putPois(selectedRoute.pois)
        }
    }

    /**
     * Reads routerStylist at call time, so the style depends on whether onSelectedTripLoaded has
     * already replaced it. The overlay is registered with the tile controller under the "SELECTED"
     * key.
     */
    private fun drawSelectedTile(selectedRoute: SelectedRoute) {
        val provider = RouterTileProvider(
                segments = selectedRoute.mapSegments,
                routerStylist = routerStylist
        )
        val options = TileOverlayOptions().tileProvider(provider)
        tileController.addTile(options, "SELECTED")
    }

    override fun onSelectedTripLoaded(trip: SimpleTrip) {
        // The base handling runs before the stylist is swapped and the labels are bound.
        super.onSelectedTripLoaded(trip)
        // Replaces the stylist that came from the constructor; every later drawSelectedTile uses
        // this one-colour style.
        routerStylist = getStylist()
        if (trip.isFromDormeren()) {
            // clearFilters drops filters left over from earlier builds. The query then keeps only
            // PLACE-category items tied to this trip's id.
            globalMapFragment.loadPois(
                    rawSql = globalMapFragment.tripPoiSqlBuilder.clearFilters().filterByType {
                        FilterOption.EQ(it, CategoryType.PLACE)
                    }.filterByTripId { FilterOption.EQ(it, trip.id) }.buildSql()
            )
            // launchWhenCreated is tied to the view lifecycle, so loading the start and end points
            // waits until the view is at least created.
            globalMapFragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                loadStartAndEndPoint(trip)
                // Binding happens on the main dispatcher, after loadStartAndEndPoint has finished.
                withContext(DispatcherProvider.main) {

                    with(globalMapFragment) {
                        topPanelRenderer.onTripPicked(trip) {
                            clearSelectedTrip()
                        }

                        tripPanel.bindStartPoint(trip.getStartPoint() as String)
                        tripPanel.bindEndPoint(trip.getEndPoint() as String)
                    }
                }
            }
        } else {
            // Trips not from Dormeren get the generic translated start and end labels instead of
            // loaded points.
            trip.markAsNotDormeren()
            with(globalMapFragment) {
                tripPanel.bindStartPoint(BaseDormerenApplication.application.getString(pl.norririo.library.translationsLibrary.R.string.start))
                tripPanel.bindEndPoint(BaseDormerenApplication.application.getString(pl.norririo.library.dormerenTranslationsLibrary.R.string.end))
                topPanelRenderer.onTripPicked(trip) {
                    clearSelectedTrip()
                }
            }
        }
    }

    /**
     * Blue with alpha 178 of 255 gives about 70% opacity, drawn at a width of 2.5.
     */
    private fun getStylist(): RouterStylist {
        val color = IntegerColor.fromHexString("#0000FF").applyAlpha(178)
        return RouterStylist.OneColorStyling(color.getColorValue(), 2.5f)
    }

    override fun unselectLastTrip(): Boolean {
        // The base result is kept and returned unchanged; this override only adds removal of the
        // route markers and the top-panel deselect.
        val result = super.unselectLastTrip()
        with(globalMapFragment) {
            selectedRouteMarkers.remove()
            topPanelRenderer.deselect()
        }
        return result
    }
}
