/*
 * Pairs a point with its route attributes in one immutable value with generated equality.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.dormeren.amistad.pttk.v2.route.attributes.RouteAttributes

data class RouteAttributeCloudData(
    val point: LatLngAlt,
    val attributes: RouteAttributes
) {
}
