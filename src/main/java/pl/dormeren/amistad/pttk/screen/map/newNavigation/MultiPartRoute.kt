/*
 * Holds the routed legs with their attributes and derives from them the clouds to place at each
 * leg's middle point and one list of all route points.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.navigation.Route
import pl.dormeren.amistad.pttk.v2.route.attributes.RouteAttributes

data class MultiPartRoute(
    val routeMap: Map<Route, RouteAttributes>,
) {
    /**
     * A route without a middle point gets no cloud, so this list can be shorter than routeMap.
     */
    val attributesClouds: List<RouteAttributeCloudData> = routeMap
        .map { eachRoute ->
            RouteAttributeCloudData(
                point = eachRoute.key.middlePoint ?: return@map null,
                attributes = eachRoute.value
            )
        }.filterNotNull()

    /**
     * Points are appended leg after leg, in the order routeMap iterates its keys.
     */
    val allPoints: MutableList<RoutePoint> = routeMap.keys.fold(mutableListOf()) { result, route ->
        result.addAll(route.points)
        result
    }
}
