package pl.dormeren.amistad.pttk.screen.map.navigation

import android.graphics.Color

import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.navigation.Route
import pl.dormeren.amistad.pttk.screen.map.long_click_cloud.LongClickCloudMapFragment
import pl.dormeren.amistad.pttk.screen.map.newNavigation.FindRoutePoint
import pl.dormeren.amistad.pttk.view.RouteAttributesCloud

/**
 * Map layer of route search and navigation: draws the route found between the picked points,
 * shows a duration cloud per route part and keeps the route that is being navigated.
 */
abstract class NavigationMapFragment : LongClickCloudMapFragment() {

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

    /**
     * The route being navigated; null when no navigation runs.
     */
    var navigatedRoute: Route? = null
        private set

    val isNavigating: Boolean
        get() = navigatedRoute != null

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
     * Starts navigating along [route]: it stays drawn until [stopNavigation]. A null route (fewer
     * than two points) starts nothing.
     */
    open suspend fun navigateWithRoute(route: Route?) {
        route ?: return
        navigatedRoute = route
        showRouteForNavigation(route.points)
    }

    /**
     * Ends the navigation and clears its route from the map and from the view model.
     */
    open fun stopNavigation() {
        navigatedRoute = null
        navPointsViewModel.updateRoute(emptyList())
        showRouteForNavigation(emptyList())
        hideRouteAttributesClouds()
    }

    fun hideRouteAttributesClouds() {
        attributeClouds.forEach { mapView.removeCloud(it) }
    }

    private companion object {
        const val ROUTE_WIDTH = 12f
    }
}
