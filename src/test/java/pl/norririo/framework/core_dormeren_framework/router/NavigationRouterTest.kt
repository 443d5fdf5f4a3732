/*
 * Builds a four-node trail graph from hand-placed coordinates. Each segment's path becomes route
 * points whose ids increase across the whole graph, and the points, nodes and segments are handed
 * to NavigationRouter through RouterIngredients. RouteFinder runs over the router's joined
 * segments. The tests check that the way through B is chosen over the longer direct segment s3,
 * and that two ends lying on one stretch give a two-point route. A separate test checks that
 * AudioManager hands out a cue only once as the walked distance grows past it.
 */
package pl.norririo.framework.core_dormeren_framework.router

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.framework.core_dormeren_framework.router.navigation.AudioManager
import pl.norririo.framework.core_dormeren_framework.router.navigation.NavigationState
import pl.norririo.framework.core_dormeren_framework.router.navigation.RouteCommand
import pl.norririo.framework.core_dormeren_framework.router.navigation.RouteFinder
import pl.norririo.framework.core_dormeren_framework.router.navigation.RoutePointType
import pl.norririo.framework.core_dormeren_framework.router.navigation.RouteSoundSet
import pl.norririo.framework.core_dormeren_framework.router.navigation.RouteSoundType
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Routing on a small trail network joined by NavigationRouter and searched by RouteFinder.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationRouterTest {

    //  +------------ s3 ------------+
    //  |                            C(2) -- s4 -- E(3)
    //  |                             |
    //  |                            s2
    //  |                             |
    //  A(0) ---------- s1 --------- B(1)
    private val a = LatLngAlt.create(50.0, 20.0)
    private val b = LatLngAlt.create(50.0, 20.02)
    private val c = LatLngAlt.create(50.01, 20.02)
    private val e = LatLngAlt.create(50.01, 20.04)

    /**
     * One counter shared by all segments gives every RoutePoint a distinct id. It is incremented
     * before use, so the first id is 1.
     */
    private var pointId = 0

    private fun segment(id: Int, from: Int, to: Int, vararg path: LatLng): Pair<RouteSegment, List<RoutePoint>> {
        val points = path.map { RoutePoint(it.latitude, it.longitude, id = ++pointId, segmentId = id) }
        // The distance is the polyline length in metres. s1 is about 0.02° of longitude at 50°N,
        // roughly 1.43 km, and s2 is 0.01° of latitude, about 1.11 km, so the way through B is
        // about 2.54 km. s3 runs about 3.34 km north, 1.43 km east and 2.22 km south, about 7 km
        // in total.
        return RouteSegment(id = id, distance = LatLng.calculateLength(path.toList()).inMeters).apply {
            startNodeId = from
            endNodeId = to
        } to points
    }

    private val segments = listOf(
        segment(1, 0, 1, a, LatLngAlt.create(50.0, 20.01), b),
        segment(2, 1, 2, b, c),
        // A to C directly, but bent far north: longer than the way through B.
        segment(3, 0, 2, a, LatLngAlt.create(50.03, 20.0), LatLngAlt.create(50.03, 20.02), c),
        segment(4, 2, 3, c, LatLngAlt.create(50.01, 20.03), e)
    )
    /**
     * Nodes get ids 0 to 3 from their position in the list a, b, c, e. These match the from and to
     * numbers passed to segment().
     */
    private val router = NavigationRouter(
        RouterIngredients(
            segments.flatMap { it.second }, listOf(a, b, c, e).mapIndexed { id, position -> RouteNode(id, position) },
            segments.map { it.first }, hashMapOf()
        )
    )

    @Test
    fun findsTheShortestRouteAcrossJunctions() {
        // RouteFinder snaps both ends to the nearest trail point: the middle points of s1 and s4.
        val start = LatLngAlt.create(50.0005, 20.011)
        // This point lies nearest the middle point of s4, at (50.01, 20.03), which the route is
        // expected to end on.
        val finish = LatLngAlt.create(50.0105, 20.031)
        // The !! fails the test outright if no route is found.
        val route = RouteFinder(router.allSegments).findRoute(start, finish)!!

        // CROSS points mark where the route passes a node. Expecting exactly B and then C shows
        // that the route runs s1, s2, s4 and never uses s3.
        val junctions = route.points.filter { it.type == RoutePointType.CROSS }.map { it.latitude to it.longitude }
        assertEquals(listOf(b.latitude to b.longitude, c.latitude to c.longitude), junctions)
        assertEquals(50.0 to 20.01, route.points.first().let { it.latitude to it.longitude })
        assertEquals(50.01 to 20.03, route.points.last().let { it.latitude to it.longitude })
        // The expected length runs from the snapped start through B and C to the snapped finish,
        // and the route must match it within 1 cm.
        val expected = LatLng.calculateLength(listOf(LatLng.create(50.0, 20.01), b, c, LatLng.create(50.01, 20.03)))
        assertEquals(expected.inMeters, LatLng.calculateLength(route.points).inMeters, 0.01)
    }

    @Test
    fun aRouteWithinOneStretchOfATrailRunsStraightBetweenItsEnds() {
        // Both ends project between A and the middle point of s1.
        val route = RouteFinder(router.allSegments).findRouteInTrip(LatLngAlt.create(50.0001, 20.002), LatLngAlt.create(50.0001, 20.006))!!

        // Both ends project onto the line at latitude 50.0 and keep their longitudes. There is no
        // trail point between A and the middle point of s1, so nothing lies between the two ends.
        assertEquals(listOf(50.0 to 20.002, 50.0 to 20.006), route.points.map { it.latitude to it.longitude })
    }

    @Test
    fun aCueIsQueuedOnceWhileWalkingPastIt() {
        // The cue sits 100 m along the route.
        val cue = RouteSoundSet(RouteCommand(RoutePointType.CROSS, 100.0, 90.0), RouteSoundType.NO_SOUND).apply { distanceAtRoute = 100.0 }
        val audio = AudioManager(listOf(cue))

        // A walker's fixes, 1.4 m apart, from the start to 200 m
        val queued = (0..142).flatMap { step ->
            audio.updateAudio(NavigationState.NAVIGATING, step * 1.4)
            // getAudio is called after every update, so a cue handed out twice would appear twice
            // in queued. The last step is 142 × 1.4 = 198.8 m, well past the cue.
            audio.getAudio()
        }

        // Comparing with a one-element list checks both that the cue came and that it came only
        // once.
        assertEquals(listOf(cue), queued)
    }
}
