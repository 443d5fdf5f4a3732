/*
 * Precomputes, for every point of a route, the cumulative distance, ascent and descent from the
 * start. Queries about a ClosestPoint can then subtract these prefix sums instead of walking the
 * route again.
 */
package pl.dormeren.amistad.pttk.screen.map.tripPanel

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

class Route(val points: List<LatLngAlt>) {

    /**
     * Each list has one entry per point. Entry i sums the segments before point i, so entry 0 is
     * always 0 and the last entry equals the route total.
     */
    private var distances: List<Double> = listOf()
    private var descentes: List<Double> = listOf()
    private var ascentes: List<Double> = listOf()

    var distance: Double = 0.0
    var ascent: Double = 0.0
    var descent: Double = 0.0
    init {
        val distancesList = mutableListOf<Double>()
        val descentes = mutableListOf<Double>()
        val ascentes = mutableListOf<Double>()

        var distanceSum = 0.0
        var descentSum = 0.0
        var ascentSum = 0.0

        (0 until points.size).forEach {
            distancesList.add(distanceSum)
            descentes.add(descentSum)
            ascentes.add(ascentSum)

            // add distance after setting first start 0 explicitly
            if (it < points.size - 1) {
                val first = points[it]
                val second = points[it + 1]
                distanceSum += first.distanceToPoint(second).inMeters
                // An equal altitude adds 0 to the ascent, so flat segments change neither sum.
                if (first.altitude > second.altitude) descentSum += first.altitude  - second.altitude
                else ascentSum += second.altitude - first.altitude
            }

        }
        distances = distancesList
        distance = distanceSum
        ascent = ascentSum
        descent = descentSum
        this.ascentes = ascentes
        this.descentes = descentes

    }

    /**
     * Toward the start the user meets the climbs walked before the left index reversed (its ascents
     * are descents); toward the end, those after the right index as they are. With an empty point
     * list these lists are empty and every query below throws.
     */
    fun descentToStart(closestPoint: ClosestPoint): Distance = ascentes[closestPoint.closestLeftIndex].meters
    fun ascentToStart(closestPoint: ClosestPoint): Distance = descentes[closestPoint.closestLeftIndex].meters

    /**
     * The total minus the prefix at the right index leaves only what lies after that point.
     */
    fun descentToEnd(closestPoint: ClosestPoint): Distance = (descentes.last() - descentes[closestPoint.closestRightIndex]).meters
    fun ascentToEnd(closestPoint: ClosestPoint): Distance = (ascentes.last() - ascentes[closestPoint.closestRightIndex]).meters

    /**
     * Three parts are summed: the distance from the route, the route length up to the left index,
     * and the straight distance from the closest point to that vertex.
     */
    fun distanceToStart(closestPoint: ClosestPoint): Distance =
            closestPoint.distanceToRoute + distances[closestPoint.closestLeftIndex].meters + closestPoint.point.distanceToPoint(points[closestPoint.closestLeftIndex])

    fun distanceToEnd(closestPoint: ClosestPoint): Distance =
            closestPoint.distanceToRoute + (distances.last() - distances[closestPoint.closestRightIndex]).meters + closestPoint.point.distanceToPoint(points[closestPoint.closestRightIndex])
}
