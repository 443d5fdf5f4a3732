/*
 * Computes a polyline shifted sideways by a fixed distance, so parallel lines can be drawn beside
 * a route. createOffsetPoints shifts each segment along its perpendicular and joins neighbouring
 * shifted segments at their crossing when it lies near the joint. It then flattens the pairs into
 * one list, and intersection supplies the crossing point of two finite segments.
 */
package pl.norririo.framework.core_dormeren_framework.router.tile

import android.util.Pair
import kotlin.math.sqrt

class MathUtils {
    companion object {
        fun createOffsetPoints(points: List<Point>, leftOffset: Double): List<Point> {
            val offsetPairs: MutableList<Pair<Point, Point>> = ArrayList()
            val pointsCount = points.size - 1
            for (i in 0 until pointsCount) {
                val dx = (points[i + 1].x - points[i].x).toDouble()
                val dy = (points[i + 1].y - points[i].y).toDouble()
                val length = sqrt((dx * dx + dy * dy).toDouble())
                // A zero-length segment, from a repeated point, gets a zero direction, so it is
                // left unshifted instead of dividing by zero.
                val dx1 = if (length == 0.0) 0.0 else dx / length
                val dy1 = if (length == 0.0) 0.0 else dy / length
                // (dx2, dy2) is the unit direction turned a quarter turn and scaled by leftOffset;
                // e.g. from (0,0) to (10,0) with offset 2 it is (0, 2), so the pair becomes
                // (0,2)-(10,2).
                val dx2 = -dy1 * leftOffset
                val dy2 = dx1 * leftOffset
                offsetPairs.add(
                    Pair(
                        Point(points[i].x + dx2, points[i].y + dy2),
                        Point(points[i + 1].x + dx2, points[i + 1].y + dy2)
                    )
                )
            }
            val offsetPairsCount = offsetPairs.size - 1
            for (i in 0 until offsetPairsCount) {
                val pair1 = offsetPairs[i]
                val pair2 = offsetPairs[i + 1]
                // Where neighbouring shifted segments cross at a bend, both shared endpoints are
                // changed in place to the crossing, so the joint becomes one position.
                val intersection = intersection(pair1.first, pair1.second, pair2.first, pair2.second)
                if (intersection != null) {
                    val dx = intersection.x - pair1.second.x
                    val dy = intersection.y - pair1.second.y
                    // Snapping happens only when the crossing lies within sqrt(40) times the
                    // offset of the first segment's end, which limits how far a joint can move;
                    // with offset 0 nothing snaps.
                    if (dx * dx + dy * dy < leftOffset * leftOffset * 40.0f) {
                        pair1.second.x = intersection.x
                        pair1.second.y = intersection.y
                        pair2.first.x = intersection.x
                        pair2.first.y = intersection.y
                    }
                }
            }
            val result: MutableList<Point> = ArrayList()
            for (i in offsetPairs.indices) {
                // A pair's start is skipped when it compares equal to the last point added, so
                // snapped joints are not emitted twice; fewer than two input points give an empty
                // list.
                if (result.isEmpty() || result[result.size - 1] != offsetPairs[i].first) {
                    result.add(offsetPairs[i].first)
                }
                result.add(offsetPairs[i].second)
            }
            return result
        }

        private fun intersection(xy1: Point, xy2: Point, xy12: Point, xy22: Point): Point? {
            val a1: Double
            val b1: Double
            val c1: Double
            val a2: Double
            val b2: Double
            val c2: Double
            val det: Double
            val x: Double
            val y: Double

            // compute a1, b1, c1, where line joining points 1 and 2 is "a1 x + b1 y = c1"
            a1 = xy2.y - xy1.y.toDouble()
            b1 = xy1.x - xy2.x.toDouble()
            c1 = (xy1.x * a1) + (xy1.y * b1)

            // compute a2, b2, c2, where line joining points 3 and 4 is "a2 x + b2 y = c2"
            a2 = xy22.y - xy12.y.toDouble()
            b2 = xy12.x - xy22.x.toDouble()
            c2 = xy12.x * a2 + (xy12.y * b2)

            // compute determinate
            det = a1 * b2 - a2 * b1
            // Example: (0,0)-(10,0) and (5,-5)-(5,5) give a1=0, b1=-10, c1=0, a2=10, b2=0, c2=50
            // and det=100, so x=5 and y=0. A zero det also covers collinear and zero-length
            // segments.
            if (det == 0.0) {
                // parallel lines never intersect
                return null
            } else {
                // return intersection point
                x = (b2 * c1 - b1 * c2) / det
                y = (a1 * c2 - a2 * c1) / det
            }

            // x,y can intersect outside the line segment since line is infinitely long, so see if it is within segment 1
            val xLow1 = Math.min(xy1.x, xy2.x).toDouble()
            val xHigh1 = Math.max(xy1.x, xy2.x).toDouble()
            // yLow holds the larger y and yHigh the smaller, so the test yHigh <= y <= yLow below
            // checks the segment's y range.
            val yLow1 = Math.max(xy1.y, xy2.y).toDouble()
            val yHigh1 = Math.min(xy1.y, xy2.y).toDouble()
            val xLow2 = Math.min(xy12.x, xy22.x).toDouble()
            val xHigh2 = Math.max(xy12.x, xy22.x).toDouble()
            val yLow2 = Math.max(xy12.y, xy22.y).toDouble()
            val yHigh2 = Math.min(xy12.y, xy22.y).toDouble()
            return if (xLow1 <= x && x <= xHigh1 && yHigh1 <= y && y <= yLow1 && xLow2 <= x && x <= xHigh2 && yHigh2 <= y && y <= yLow2) {
                // Segments that share an endpoint, compared with Point's equality, report no
                // crossing.
                if (xy1 == xy12) null else if (xy1 == xy22) null else if (xy2 == xy12) null else if (xy2 == xy22) null else {
                    Point(
                        x,
                        y
                    )
                }
            } else null
        }
    }
}
