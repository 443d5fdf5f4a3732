/*
 * Resolves map taps and positions against route segments. findClickedSegment drops visible
 * segments whose bounding box, widened by a fixed margin, excludes the tap. It then projects the
 * tap onto each pair of consecutive current points with findClosestPoint. It keeps the ids of
 * segments closest within a zoom-dependent tolerance in degrees. findNearestPoint instead returns
 * the visible internal point nearest in meters.
 */
package pl.norririo.framework.core_dormeren_framework.router.click

import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.library.latLngAlt.LatLngAlt
import kotlin.math.sqrt

object PositionFinder {

    /**
     * Fixed degree margin for the bounding-box rejection tests, independent of zoom.
     */
    private var clickedMargin = 0.01

    // Click tolerance shrinks linearly as the map is zoomed in, never below 0.001.
    private val calculateMinDistance: (Float) -> Double = { currentZoom ->
        maxOf(currentZoom * -0.010666666666666666 + 0.14666666666666667, 0.001)
    }

    /**
     * Zoom 10 gives 0.04 degrees and zoom 13 gives 0.008; from about zoom 13.75 the 0.001 floor
     * applies.
     */
    private fun recalculateClickedMargin(zoom: Float, interpolator: (Float) -> Double = calculateMinDistance) : Double {
        return interpolator(zoom)
    }

    fun findClickedSegment(
        point: LatLng,
        segments: List<RouteSegment>,
        zoom: Float
    ): ClickedInfo {
        var closestPoint = point
        // Shrinks whenever a closer projection is found, so a later segment must be strictly
        // closer to replace the result, or exactly equal to join it.
        var clickedDistance = recalculateClickedMargin(zoom)
        val segmentIdsResult = mutableListOf<Int>()
        for (segment in segments.filterNot { it.hidden }) {
            // A missing corner reads as 0.0, so a segment without bounds is kept only for taps
            // near 0,0.
            if (point.longitude < (segment.southWest?.longitude ?: 0.0) - clickedMargin ||
                point.longitude > (segment.northEast?.longitude ?: 0.0) + clickedMargin
            ) {
                continue
            }

            if (point.latitude > (segment.northEast?.latitude ?: 0.0) + clickedMargin) {
                continue
            }

            if (point.latitude < (segment.southWest?.latitude ?: 0.0) - clickedMargin) {
                continue
            }

            var prevPoint: RoutePoint?
            var nextPoint: RoutePoint?
            var minDistToSelectedPoint = Double.MAX_VALUE
            var distance: Double
            var pointFound: LatLng
            // Segments with fewer than two current points contribute nothing.
            for (j in 1 until segment.currentPoints.size) {
                prevPoint = segment.currentPoints[j - 1]
                nextPoint = segment.currentPoints[j]

                point.also {
                    pointFound = findClosestPoint(LatLng(prevPoint!!.latitude, prevPoint.longitude), LatLng(nextPoint!!.latitude, nextPoint.longitude), point)
                    // Flat distance in degrees, treating latitude and longitude as plane
                    // coordinates.
                    distance = sqrt((pointFound.latitude - point.latitude) * (pointFound.latitude - point.latitude) + (pointFound.longitude - point.longitude) * (pointFound.longitude - point.longitude))
                }

                // Only a projection that beats this segment's own running minimum is tested
                // against the shared tolerance.
                if (minDistToSelectedPoint > distance) {
                    minDistToSelectedPoint = distance
                    if (distance < clickedDistance) {
                        clickedDistance = distance
                        closestPoint = pointFound
                        segmentIdsResult.clear()
                        segmentIdsResult.add(segment.id)
                    } else if (distance == clickedDistance) {
                        segmentIdsResult.add(segment.id)
                    }
                }
            }
        }

        // With no hit, the list is empty and closestPoint is the tap itself.
        return ClickedInfo(segmentIdsResult, closestPoint)
    }

    fun findNearestPoint(
        point: LatLngAlt,
        segments: List<RouteSegment>
    ): LatLngAlt {
        // Stays at 0,0 when no visible segment has internal points.
        var latLngAltResult = LatLngAlt.create(0.0, 0.0)
        var minDiff = Double.MAX_VALUE
        val internalPoints = segments
            .filterNot { it.hidden }
            .flatMap { it.internalPoints }
        for (int in internalPoints) {
            val distance = point.distanceToPoint(int).inMeters
            // Strict comparison keeps the first of equally distant points.
            if (distance < minDiff) {
                minDiff = distance
                latLngAltResult = int
            }
        }

        return latLngAltResult
    }

    // Projects p3 onto the segment p1-p2, clamped to its ends.
    private fun findClosestPoint(p1: LatLng, p2: LatLng, p3: LatLng): LatLng {
        var dx21 = p2.latitude - p1.latitude
        var dy21 = p2.longitude - p1.longitude
        var dx31: Double
        var dy31: Double

        // A zero-length pair would make the divisor below zero.
        if (dx21 == 0.0 && dy21 == 0.0) {
            return p1
        }
        dx31 = p3.latitude - p1.latitude
        dy31 = p3.longitude - p1.longitude

        // u is the fraction along p1-p2; p1=(0,0), p2=(0,2), p3=(1,1) give u=2/4=0.5 and the
        // result (0,1).
        val u = (dx31 * dx21 + dy31 * dy21) / (dx21 * dx21 + dy21 * dy21)
        if (u < 0) {
            return p1
        } else if (u > 1) {
            return p2
        }

        return LatLng(p1.latitude + u * dx21, p1.longitude + u * dy21)
    }
}
