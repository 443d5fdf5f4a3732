/*
 * Wraps a fixed list of track points with a trip id as a map segment whose end points follow the
 * isReversed flag, and always reports that it intersects the coordinate region.
 */
package pl.norririo.framework.core_dormeren_framework.router.segment

import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint

data class GpxSegment(
    override val id: Int,
    override val isReversed: Boolean,
    override val zoom: Int,
    val tripId: Long,
    val segmentPoints: List<MapPoint>
) : MapSegment {
    /**
     * Keeps isReversed unchanged and reverses the point list, so firstPoint and lastPoint swap
     * through the list alone.
     */
    override fun reversed(): MapSegment {
        return GpxSegment(
            id = this.id,
            isReversed = this.isReversed,
            zoom = this.zoom,
            tripId = this.tripId,
            segmentPoints = segmentPoints.reversed()
        )
    }

    override fun intersectsCoordinateRegion(): Boolean {
        return true
    }

    override val points: List<MapPoint>
        get() = segmentPoints
    override val firstPoint: MapPoint
        get() = if (isReversed) points.last() else points.first()
    override val lastPoint: MapPoint
        get() = if (isReversed) points.first() else points.last()

}
