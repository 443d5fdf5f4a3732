/*
 * Builds a three-point Route and checks how it measures a user who is off the line: the point
 * found on the polyline, the vertex indices on either side of it, and that the distances to both
 * ends each include the step onto that point.
 */
package pl.dormeren.amistad.pttk.screen.map.tripPanel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt

class RouteTest {

    private val route = Route(
        listOf(
            LatLngAlt.create(0.0, 0.0, 100.0),
            LatLngAlt.create(0.0, 0.02, 150.0),
            LatLngAlt.create(0.02, 0.02, 120.0)
        )
    )

    @Test
    fun distancesToBothEndsGoThroughTheClosestPointOfThePolyline() {
        val user = LatLng.create(0.001, 0.01)

        val closest = user.closestPointTo(route.points)!!

        assertEquals(0.0, closest.point.latitude, 1e-12)
        assertEquals(0.01, closest.point.longitude, 1e-12)
        assertEquals(0 to 1, closest.closestLeftIndex to closest.closestRightIndex)
        val offset = user.distanceToPoint(closest.point).inMeters
        // 0.001° of latitude is about 111.2 m, the gap from the user to the line.
        assertEquals(111.2, offset, 0.1)
        // The offset is counted twice because each end's distance first crosses from the user to
        // the line.
        assertEquals(
            route.distance + 2 * offset,
            route.distanceToStart(closest).inMeters + route.distanceToEnd(closest).inMeters,
            1e-6
        )
        assertNull(user.closestPointTo(route.points.take(1)))
    }
}
