/*
 * Holds navigation points and the last found route in a ViewModel, so they can be pushed back into
 * a NavigationPointsManager after its owner is rebuilt.
 */
package pl.dormeren.amistad.pttk.screen.map.navigation

import androidx.lifecycle.ViewModel
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.dormeren.amistad.pttk.screen.map.newNavigation.FindRoutePoint
import pl.dormeren.amistad.pttk.screen.map.newNavigation.NavigationPointsManager

class NavigationPointsViewModel : ViewModel() {
    private var cachedPoints = mapOf<FindRoutePoint, LatLngAlt?>()
    private var cachedRoutePoints: List<RoutePoint> = listOf()

    fun updatePoints(map: Map<FindRoutePoint, LatLngAlt?>) {
        // Null locations are dropped here, so reapplyTo only sets real points.
        cachedPoints = map.filterValues { it != null }
    }

    fun updateRoute(points: List<RoutePoint>) {
        cachedRoutePoints = points
    }

    fun reapplyTo(manager: NavigationPointsManager) {
        // Restores each cached point in map order, passing moveInto = false for all of them.
        cachedPoints.forEach { (key, point) -> point?.let { manager.setPoint(key, it, moveInto = false) } }
    }

    fun getCachedRoute(): List<RoutePoint> = cachedRoutePoints
}
