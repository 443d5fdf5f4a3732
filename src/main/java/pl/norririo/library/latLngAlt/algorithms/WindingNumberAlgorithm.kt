package pl.norririo.library.latLngAlt.algorithms

import kotlin.math.abs
import kotlin.math.pow
import pl.norririo.library.latLngAlt.LatLng

public fun LatLng.isInsideWindingNumber(polygon: List<LatLng>): Boolean {
    // Step 1: Check if the point is one of the polygon's vertices
    if (polygon.any { it.latitude == latitude && it.longitude == longitude }) return true

    var windingNumber = 0
    val numVertices = polygon.size

    // Step 2: Compute the winding number
    for (i in polygon.indices) {
        val currentVertex = polygon[i]
        val nextVertex = polygon[(i + 1) % numVertices]  // Next vertex, with wrap-around for the last one

        // Check if point is on the edge formed by current and next vertices
        if (isPointOnLineSegment(this, currentVertex, nextVertex)) {
            return true
        }

        // Using <= on one side and > on the other means a vertex lying exactly on the point's
        // longitude is counted for only one of its two edges.
        if (currentVertex.longitude <= longitude) {
            if (nextVertex.longitude > longitude) {
                if (isLeft(currentVertex, nextVertex, this) > 0) {
                    windingNumber += 1
                }
            }
        } else {
            if (nextVertex.longitude <= longitude) {
                if (isLeft(currentVertex, nextVertex, this) < 0) {
                    windingNumber -= 1
                }
            }
        }
    }

    // The test is nonzero, not odd, so areas that a self-crossing polygon wraps twice still count
    // as inside. An empty polygon gives 0 and so false.
    return windingNumber != 0
}

// Helper function to calculate the cross product (to determine the relative position)
private fun isLeft(a: LatLng, b: LatLng, p: LatLng): Double {
    return (b.longitude - a.longitude) * (p.latitude - a.latitude) - (p.longitude - a.longitude) * (b.latitude - a.latitude)
}

// Helper function to check if a point lies on a line segment
private fun isPointOnLineSegment(p: LatLng, a: LatLng, b: LatLng): Boolean {
    // A zero-length segment is a single point
    if (a.latitude == b.latitude && a.longitude == b.longitude) return p.latitude == a.latitude && p.longitude == a.longitude
    // The point must be collinear with a and b, and its projection onto a->b must fall within the segment
    return abs((p.latitude - a.latitude) * (b.longitude - a.longitude) - (p.longitude - a.longitude) * (b.latitude - a.latitude)) <= 1e-10 &&
            (p.longitude - a.longitude) * (b.longitude - a.longitude) + (p.latitude - a.latitude) * (b.latitude - a.latitude) >= 0 &&
            (p.longitude - a.longitude) * (b.longitude - a.longitude) + (p.latitude - a.latitude) * (b.latitude - a.latitude) <= (b.longitude - a.longitude).pow(2) + (b.latitude - a.latitude).pow(2)
}
