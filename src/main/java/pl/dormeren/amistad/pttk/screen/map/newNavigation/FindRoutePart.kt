/*
 * One leg of a route, from a start coordinate to an end coordinate.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

import pl.norririo.library.latLngAlt.LatLngAlt

data class FindRoutePart(
    val start: LatLngAlt,
    val end: LatLngAlt,
)
