/*
 * Supplies the point and segment factories that BaseGpxParser calls while reading GPX, keeping
 * coordinates and elevation. Each segment gets the trip id, widened to Long. The point index and
 * colour are not stored.
 */
package pl.dormeren.amistad.pttk.userSpecificData.gpx.parser

import pl.norririo.framework.core_dormeren_framework.gpx.BaseGpxParser
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.segment.GpxSegment

class DocumentGpxParser : BaseGpxParser<GpxSegment, RoutePoint>() {
    override fun createPoint(
        pointsIndex: Int,
        latitude: Double,
        longitude: Double,
        elevation: Double
    ): RoutePoint {
        return RoutePoint(latitude, longitude, elevation, 0, 0)
    }

    override fun createSegment(tripId: Int, segmentPoints: List<RoutePoint>, color: Int): GpxSegment {
        return GpxSegment(0, false, 0, tripId.toLong(), segmentPoints)
    }
}
