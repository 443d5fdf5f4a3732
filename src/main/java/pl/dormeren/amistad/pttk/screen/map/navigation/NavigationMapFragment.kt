package pl.dormeren.amistad.pttk.screen.map.navigation

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

import pl.norririo.dormeren.core_framework.router.navigation.NavigationManager
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.navigation.Navigation
import pl.norririo.framework.core_dormeren_framework.router.navigation.Route
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location_provider_library.location.LocationState
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.coroutineLocation.state.LocationState as RecorderLocationState
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.databinding.GlobalMapSlidingPanelContentBinding
import pl.dormeren.amistad.pttk.screen.map.long_click_cloud.LongClickCloudMapFragment
import pl.dormeren.amistad.pttk.screen.map.newNavigation.FindRoutePoint
import pl.dormeren.amistad.pttk.screen.map.newNavigation.FindRoutePointFields
import pl.dormeren.amistad.pttk.screen.map.newNavigation.MapNavigationCreatorListener
import pl.dormeren.amistad.pttk.screen.map.newNavigation.NavigationPointsManager
import pl.dormeren.amistad.pttk.screen.map.newNavigation.NavigationSearcherAdapter
import pl.dormeren.amistad.pttk.screen.map.newNavigation.NavigationSearcherItem
import pl.dormeren.amistad.pttk.view.RouteAttributesCloud

/**
 * Map layer of route search and navigation: the planner (global_map_sliding_panel_content, opened
 * by the navigation button) picks points A–E by search, on the map or as the long-press end point,
 * draws the route found between them with a duration cloud per part, and navigates along it.
 */
abstract class NavigationMapFragment : LongClickCloudMapFragment(), MapNavigationCreatorListener {

    /**
     * Activity scoped, so the picked points and the found route outlive the fragment's view.
     */
    val navPointsViewModel: NavigationPointsViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(NavigationPointsViewModel::class.java)
    }

    /**
     * One cloud per part of a route: points A to E give at most four parts.
     */
    val attributeClouds: List<RouteAttributesCloud> by lazy {
        (1 until FindRoutePoint.values().size).map { RouteAttributesCloud(mapView.cloudContainer, "route_attributes_$it") }
    }

    /** The planner's views. */
    val planner: GlobalMapSlidingPanelContentBinding by lazy {
        GlobalMapSlidingPanelContentBinding.bind(requireView().findViewById<View>(R.id.navigation_started_panel).parent as View)
    }

    /** The points A–E as markers; it reports each change to this fragment. */
    val navigationPointsManager: NavigationPointsManager by lazy {
        NavigationPointsManager(mapView, mapPositionUpdater, this)
    }

    private val pointViews by lazy {
        with(planner) {
            mapOf(
                FindRoutePoint.A to FindRoutePointViews(pointAFieldText, pointAFieldIcon),
                FindRoutePoint.B to FindRoutePointViews(pointBFieldText, pointBFieldIcon, pointBDeleteButton),
                FindRoutePoint.C to FindRoutePointViews(pointCFieldText, pointCFieldIcon, pointCDeleteButton),
                FindRoutePoint.D to FindRoutePointViews(pointDFieldText, pointDFieldIcon, pointDDeleteButton),
                FindRoutePoint.E to FindRoutePointViews(pointEFieldText, pointEFieldIcon, pointEDeleteButton)
            )
        }
    }

    val findRoutePointFields: FindRoutePointFields by lazy { FindRoutePointFields(pointViews) }

    /** Each field's search: typed text lists places, "my location" and "select on map". */
    private val searchHelpers = mutableMapOf<FindRoutePoint, AutoCompleteDatabaseSearchHelper<SimpleItem, NavigationSearcherItem>>()

    /** The route search of the last change of the points. */
    private var routeSearch: Job? = null

    /** The point that the next tap on the map sets ("select on map"); null when none waits. */
    private var pointPickedOnMap: FindRoutePoint? = null

    private val navigationManager by lazy { NavigationManager(requireContext().applicationContext) }

    /** Shows the navigation's messages in the trip panel until the navigation stops. */
    private var navigationJob: Job? = null

    /**
     * The navigation running; null when none runs.
     */
    var navigation: Navigation? = null
        private set

    val isNavigating: Boolean
        get() = navigation != null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fields = findRoutePointFields
        pointViews.forEach { (point, views) ->
            searchHelpers[point] = AutoCompleteDatabaseSearchHelper(NavigationSearcherAdapter(requireContext(), R.layout.navigation_search_row), views.textField).apply {
                addOnItemClickListener(FindRouteFieldClickListener(navigationPointsManager, point) { pickPointOnMap(point) })
                startListening()
            }
            views.textField.addOnClearedListener { navigationPointsManager.clearPoint(point) }
            views.removeButton?.onClick {
                searchHelpers[point]?.clear()
                fields.hideAndClear(point)
                navigationPointsManager.clearPoint(point)
            }
        }
        with(planner) {
            fields.visibilityChangedListener = {
                swap.isVisible = fields.canSwap()
                showNextPointField.isVisible = fields.canCreateNext()
            }
            fields.refreshFields()
            showNextPointField.onClick { fields.showNextField() }
            swap.onClick { navigationPointsManager.swapPoints() }
            cancelPickPlacePanel.onClick { pickPointOnMap(null) }
            view.findViewById<View>(R.id.navigation_button).onClick { navigationStartedPanel.isVisible = !navigationStartedPanel.isVisible }
        }
        mapView.addOnMapClickAction { _, latLng ->
            pointPickedOnMap?.let {
                navigationPointsManager.setPoint(it, latLng.toLatLngAlt())
                pickPointOnMap(null)
            }
            false
        }
        navPointsViewModel.reapplyTo(navigationPointsManager)
    }

    /** Waits for a tap on the map to set [point]; null ends the waiting. */
    private fun pickPointOnMap(point: FindRoutePoint?) {
        pointPickedOnMap = point
        planner.navigationPickPlacePanel.isVisible = point != null
        planner.navigationStartedPanel.isVisible = point == null
    }

    /** The long-press cloud's "set end point": the point becomes B of the planner. */
    override fun onEndPointClick(latLng: LatLng) {
        removeLastLongClickCloud()
        planner.navigationStartedPanel.isVisible = true
        navigationPointsManager.setPoint(FindRoutePoint.B, latLng.toLatLngAlt())
    }

    /** Like [onEndPointClick], with [name] written in field B. */
    fun setEndPoint(point: LatLngAlt, name: String) {
        onEndPointClick(LatLng(point.latitude, point.longitude))
        searchHelpers[FindRoutePoint.B]?.setTextWithoutQuerying(name)
    }

    /**
     * Each change of the points searches the route through them again; fewer than two clear it.
     */
    override fun pointsStateChanged(map: Map<FindRoutePoint, LatLngAlt?>) {
        navPointsViewModel.updatePoints(map)
        val parts = findRoutePointFields.createRouteParts(map.mapNotNull { (key, point) -> point?.let { key to it } }.toMap())
        // A search still running would draw the route of the points before this change.
        routeSearch?.cancel()
        if (parts.canCreateRoute()) {
            routeSearch = viewLifecycleOwner.lifecycleScope.launch { pointsStateChanged(parts) }
        } else {
            planner.startNavigation.isVisible = false
            showRouteForNavigation(emptyList())
            hideRouteAttributesClouds()
        }
    }

    /** The route follows [pointsStateChanged], which sees every change. */
    override fun onPointsReady(pointA: LatLngAlt, pointB: LatLngAlt) {}

    override fun onPointsNotReadyAnyMore(startPoint: LatLngAlt?, endpoint: LatLngAlt?) {}

    private var routePolyline: Polyline? = null

    /**
     * Replaces the drawn route with [points]; an empty list only clears it.
     */
    fun showRouteForNavigation(points: List<RoutePoint>) {
        mapView.runOnMap { map ->
            routePolyline?.remove()
            routePolyline = if (points.isEmpty()) null else map.addPolyline(
                PolylineOptions()
                    .addAll(points.map { LatLng(it.latitude, it.longitude) })
                    .color(Color.BLUE)
                    .width(ROUTE_WIDTH)
            )
        }
    }

    /**
     * Starts navigating along [route]: it stays drawn until [stopNavigation], and the trip panel
     * shows the navigation's status for each location of the user. A null route (fewer than two
     * points) starts nothing.
     */
    open suspend fun navigateWithRoute(route: Route?) {
        route ?: return
        val navigation = Navigation(route)
        this.navigation = navigation
        showRouteForNavigation(route.points)
        val messages = navigationManager.startNavigation(navigation, observeLocation.map(::toRecorderLocationState).asFlow())
        navigationJob?.cancel()
        navigationJob = tripPanel?.bindNavigation(messages, navigation)
        tripPanel?.publicOpen()
    }

    /**
     * Ends the navigation and clears its route from the map and from the view model.
     */
    open fun stopNavigation() {
        navigation = null
        navigationJob?.cancel()
        navigationManager.stopNavigation()
        navPointsViewModel.updateRoute(emptyList())
        showRouteForNavigation(emptyList())
        hideRouteAttributesClouds()
    }

    fun hideRouteAttributesClouds() {
        attributeClouds.forEach { mapView.removeCloud(it) }
    }

    /**
     * The coroutine location library's states (the recorder's and navigation's); the map button's
     * states map one to one onto them.
     */
    protected fun toRecorderLocationState(state: LocationState): RecorderLocationState = when (state) {
        is LocationState.Success -> RecorderLocationState.Success(state.location)
        LocationState.Disabled -> RecorderLocationState.LocationDisabled
        LocationState.PermissionDenied -> RecorderLocationState.NoPermission
    }

    private companion object {
        const val ROUTE_WIDTH = 12f
    }
}
