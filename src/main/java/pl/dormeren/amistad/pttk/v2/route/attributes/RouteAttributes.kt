/*
 * Derives a route's distance from its points and estimates a duration from that distance.
 */
package pl.dormeren.amistad.pttk.v2.route.attributes

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.framework.core.extensions.calculateLength
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance

/**
 * Private constructor: instances come only from createFrom, so duration always follows from
 * distance.
 */
class RouteAttributes private constructor(
    val distance: Distance,
    val duration: Duration
) {

    companion object {
        fun createFrom(points: List<LatLngAlt>): RouteAttributes {
            val distance = points.calculateLength()
            val duration = distance.withVelocity(Velocity(100))
            return RouteAttributes(distance, duration)
        }

        private fun Distance.withVelocity(velocity: Velocity): Duration {
            // Meters divided by meters per minute gives minutes, e.g. 1500 m at 50 m/min yields 30
            // minutes.
            return (this.inMeters / velocity.meterPerMinute).toDuration(DurationUnit.MINUTES)
        }
    }
}
