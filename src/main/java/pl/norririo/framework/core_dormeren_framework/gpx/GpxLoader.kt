package pl.norririo.framework.core_dormeren_framework.gpx

import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment

/**
 * Reads a trip's GPX track as route segments of that trip, in the colour each track segment
 * carries.
 */
class GpxLoader : BaseGpxParser<RouteSegment, RoutePoint>() {

    override fun createSegment(tripId: Int, segmentPoints: List<RoutePoint>, color: Int): RouteSegment =
        RouteSegment(id = tripId, color = color).apply { points = segmentPoints }

    override fun createPoint(pointsIndex: Int, latitude: Double, longitude: Double, elevation: Double): RoutePoint =
        RoutePoint(latitude = latitude, longitude = longitude, elevation = elevation, id = pointsIndex)
}
