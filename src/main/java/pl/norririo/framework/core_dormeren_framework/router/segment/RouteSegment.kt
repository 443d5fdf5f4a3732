/*
 * Represents one routed stretch between nodes, holding its point chain, bounding corners, distance
 * and routing weight. Assigning points fills both internalPoints, which the geometric methods
 * read, and currentPoints, which points returns. splitInPoint uses closestSubSegmentIndexToPoint
 * to find the nearest sub-segment and cuts it at a projected point. It then builds two halves
 * attached to a new middle node, with the weight divided by length. Equality and hashing use the
 * id alone.
 */
package pl.norririo.framework.core_dormeren_framework.router.segment

import pl.norririo.framework.core_dormeren_framework.router.RouteNode
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint
import pl.norririo.library.baseEntity.Entity
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Only constructor properties carry over in a data-class copy; weight, hidden, node ids and both
 * point lists start fresh in each copy.
 */
data class RouteSegment(
    var endNode: RouteNode? = null,
    var middleNode: RouteNode? = null,
    var startNode: RouteNode? = null,
    override val id: Int,
    var northEast: LatLng? = null,
    var southWest: LatLng? = null,
    var color: Int = 0,
    var distance: Double = 0.0,
    override var zoom: Int = 0,
    var reversed: Boolean = false
) : Entity(id), MapSegment {

    override val isReversed: Boolean
        get() = reversed

    var startNodeId = 0

    var endNodeId = 0

    // Routing weight - for case of splitting segment by split node - follows distance ratio
    var weight = distance

    var hidden = false

    /**
     * Working list for rawPoints, the end-point getters, distance lookup and splitting; the points
     * setter stores a mutable copy here.
     */
    internal var internalPoints: MutableList<RoutePoint> = mutableListOf()
    var currentPoints: List<RoutePoint> = mutableListOf()
    /**
     * Setting stores a mutable copy for internal use, while currentPoints keeps the list that was
     * passed in.
     */
    override var points: List<RoutePoint>
        get() = this.currentPoints
        set(list) {
            this.internalPoints = list.toMutableList()
            this.currentPoints = list
        }

    override val firstPoint: MapPoint
        get() = firstRoutePoint

    override val lastPoint: MapPoint
        get() = lastRoutePoint

    val rawPoints: List<RoutePoint>
        get() = this.internalPoints

    /**
     * Takes the opposite end when reversed; like lastRoutePoint, it throws NoSuchElementException
     * on an empty list.
     */
    val firstRoutePoint: RoutePoint
        get() {
            return if (reversed) this.internalPoints.last() else this.internalPoints.first()
        }

    val lastRoutePoint: RoutePoint
        get() {
            return if (reversed) this.internalPoints.first() else this.internalPoints.last()
        }

    /**
     * Treats a missing corner as 0.0 and is true when northEast is at or above southWest on both
     * axes; northEast (10, 20) with southWest (5, 25) fails on longitude.
     */
    override fun intersectsCoordinateRegion() = northEast?.longitude ?: 0.0 >= southWest?.longitude ?: 0.0 && northEast?.latitude ?: 0.0 >= southWest?.latitude ?: 0.0 && (southWest?.longitude ?: 0.0 <= northEast?.longitude ?: 0.0) && (southWest?.latitude ?: 0.0 <= northEast?.latitude ?: 0.0)

    /**
     * The copy keeps id and reversed flag, gets the current points in opposite order, and its
     * weight resets to its distance.
     */
    override fun reversed(): MapSegment {
        return this.copy().apply { points = this@RouteSegment.currentPoints.reversed() }
    }

    /**
     * Gives the distance in metres to the nearest point found by closestPoint, or 0.0 when that
     * lookup returns null.
     */
    fun distanceToPoint(point: LatLngAlt): Double {
        return (this.closestPoint(point)
            ?.distanceToPoint(point))?.inMeters ?: 0.0
    }

    private fun closestPoint(point: LatLngAlt): LatLng? {
        return point.closestPointTo(this.internalPoints)?.point
    }

    /**
     * Needs at least two points, because with fewer the chosen index is 0 and index - 1 falls
     * outside the list.
     */
    fun splitInPoint(point: LatLngAlt): RouteNode {
        var segment1Distance = 0.0
        var segment2Distance = 0.0

        val closestSegmentIndex = this.closestSubSegmentIndexToPoint(point)
        val closestPoint = this.internalPoints[closestSegmentIndex]

        val splitPoint = point.closestPointBetween(
            closestPoint,
            this.internalPoints[closestSegmentIndex - 1]
        )

        this.middleNode = RouteNode(location = splitPoint, id = -1)

        val segment1 = RouteSegment(id = -1)
        val segment2 = RouteSegment(id = -2)

        segment1.startNode = this.startNode
        segment1.endNode = this.middleNode
        segment2.startNode = this.middleNode
        segment2.endNode = this.endNode


        val splitRoutePoint =
            RoutePoint(splitPoint.latitude, splitPoint.longitude, this.internalPoints[closestSegmentIndex].elevation, id = -1)

        // The split point opens the second half and, added after the loop, closes the first, so
        // the cut is a shared boundary.
        segment2.internalPoints.add(splitRoutePoint)

        // Accumulates the length of each half along its consecutive points
        var lastPoint: LatLngAlt? = null
        this.internalPoints.forEachIndexed { index, routePoint ->
            if (index < closestSegmentIndex) {
                segment1.internalPoints.add(routePoint)
                lastPoint?.let { lastPoint ->
                    segment1Distance += routePoint.distanceToPoint(lastPoint).inMeters
                }
            }

            if (index >= closestSegmentIndex) {
                segment2.internalPoints.add(routePoint)
                // Starts past the index, since the stretch from the cut to the indexed point is
                // added after the loop.
                if (index > closestSegmentIndex) {
                    lastPoint?.let { lastPoint ->
                        segment2Distance += routePoint.distanceToPoint(LatLngAlt.create(lastPoint.latitude, lastPoint.longitude, lastPoint.altitude)).inMeters
                    }
                }
            }
            lastPoint = routePoint
        }

        segment1.internalPoints.add(splitRoutePoint)

        // Adds the stretch from the cut to each neighbour, so the halves together cover the whole
        // cut sub-segment.
        segment1Distance += splitPoint.distanceToPoint(this.internalPoints[closestSegmentIndex - 1]).inMeters
        segment2Distance += splitPoint.distanceToPoint(this.internalPoints[closestSegmentIndex]).inMeters

        val totalDistance = segment1Distance + segment2Distance
        // Shares the weight by length: halves of 30 m and 70 m with weight 200 get 60 and 140, and
        // a zero total gives both 0.
        val segment1Weight = if (totalDistance==0.0) 0.0 else segment1Distance / totalDistance
        val segment2Weight = if (totalDistance==0.0) 0.0 else segment2Distance / totalDistance

        segment1.weight = this.weight*segment1Weight
        segment2.weight = this.weight*segment2Weight

        segment1.currentPoints = segment1.internalPoints
        segment2.currentPoints = segment2.internalPoints

        this.middleNode?.segments?.add(segment1)
        this.middleNode?.segments?.add(segment2)

        return this.middleNode!!
    }


    /**
     * Returns the index of the end point of the nearest sub-segment, with -1 marking no distance
     * yet. Points A, B, C lying 5 m from AB and 2 m from BC give 2, and lists of fewer than two
     * points give 0.
     */
    fun closestSubSegmentIndexToPoint(point: LatLngAlt): Int {
        var shortestSubSegmentDistance = -1.0
        var shortestSubSegmentIndex = 0
        this.internalPoints.forEachIndexed { index, it ->
            if (index > 0) {
                val distanceToSegmentBetweenPoints = point.distanceToPointBetween(it, this.internalPoints[index-1]).inMeters
                if (distanceToSegmentBetweenPoints < shortestSubSegmentDistance || shortestSubSegmentDistance < 0) {
                    shortestSubSegmentDistance = distanceToSegmentBetweenPoints
                    shortestSubSegmentIndex = index
                }
            }
        }
        return shortestSubSegmentIndex
    }

    /**
     * Compares the id alone, matching hashCode, so a reversed copy still equals its source.
     */
    override fun equals(other: Any?): Boolean {
        return other is RouteSegment && id == other.id
    }

    /**
     * Hashes the id alone, as equals compares, so a segment is found in a set or map whatever its
     * points, nodes or flags.
     */
    override fun hashCode(): Int = id
}
