/*
 * Holds the two display states of a route point. RoutePointView shows route statistics for
 * CloseToRoute and only a straight-line distance for AwayFromRoute.
 */
package pl.dormeren.amistad.pttk.screen.map.tripPanel

import kotlin.time.Duration

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance

sealed class RoutePointViewModel {
    abstract val name: String?
    abstract val navigationPoint: LatLngAlt

    class CloseToRoute(
        override val name: String?,
        val distanceToOnRoute: Distance,
        val denivelationUp: Distance,
        val denivelationDown: Distance,
        val duration: Duration,
        override val navigationPoint: LatLngAlt
    ) : RoutePointViewModel()

    /**
     * distanceToPoint may be null, and the view then shows an unknown-distance text.
     */
    class AwayFromRoute(
        override val name: String?,
        val distanceToPoint: Number?,
        override val navigationPoint: LatLngAlt
    ) : RoutePointViewModel()
}
