/*
 * Receives the full map of slots to locations whenever it changes, plus a pair of non-null points
 * or a pair of possibly null points.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

import pl.norririo.library.latLngAlt.LatLngAlt

interface MapNavigationCreatorListener {

    fun pointsStateChanged(map: Map<FindRoutePoint, LatLngAlt?>)

    fun onPointsReady(pointA: LatLngAlt, pointB: LatLngAlt)

    fun onPointsNotReadyAnyMore(startPoint: LatLngAlt?, endpoint: LatLngAlt?)
}
