/*
 * Wraps an ordered point list, marking the first point START and the last FINISH, and picks a
 * middle point. The factory methods return null for an empty list or when construction throws.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint

open class Route(val points: List<RoutePoint>) {

    val middlePoint: RoutePoint?

    init {
        // This changes the caller's RoutePoint objects in place. With a single point, first and
        // last are the same object, so it ends up FINISH.
        points.first().type = RoutePointType.START
        points.last().type = RoutePointType.FINISH
        middlePoint = points.size.let {
            when {
                it == 0 -> null
                it == 1 -> points.first()
                else -> points[points.size / 2]
            }
        }
    }

    companion object {

        fun from(points: List<RoutePoint>): Route? {
            if (points.isEmpty()) return null;
            return try {
                Route(points)
            } catch (th: Throwable) {
                null
            }
        }

        fun fromMapPoints(points: List<MapPoint>) =
            from(points.map { RoutePoint(it.latitude, it.longitude, it.elevation, it.zoom, it.id, it.segmentId) })

    }
}
