package pl.norririo.framework.core_dormeren_framework.router.segment

import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint

/**
 * A drawable piece of a trail: a segment of the trail network or of a recorded (GPX) trip.
 */
interface MapSegment {
    val id: Int

    /** True when the trip runs the segment from its end to its start. */
    val isReversed: Boolean

    /** The smallest map zoom at which the segment is drawn. */
    val zoom: Int

    val points: List<MapPoint>

    val firstPoint: MapPoint

    val lastPoint: MapPoint

    /** The segment with its points in the opposite order. */
    fun reversed(): MapSegment

    /** False when the segment's bounds are known to hold no area. */
    fun intersectsCoordinateRegion(): Boolean
}
