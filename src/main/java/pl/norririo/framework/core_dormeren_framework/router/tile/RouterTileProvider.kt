/*
 * Draws route segments onto map tiles and can stack several styled lines side by side for one
 * segment. Styles are generated once per segment id at construction. onDraw filters each segment
 * by zoom and region, then picks its styles. preparePathPoints projects the points to tile pixels
 * and offsets one copy per style, and onDraw paints each copy. Drawn width uses zoomMultiplier,
 * while sideways spacing uses lineWidthForZoom.
 */
package pl.norririo.framework.core_dormeren_framework.router.tile

import android.graphics.Canvas
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_database.configuration.LineType
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.framework.core_dormeren_framework.router.style.SegmentStyle
import pl.norririo.library.viewUtilsLibrary.color.ColorValue

open class RouterTileProvider(
    private val segments: List<MapSegment>,
    routerStylist: RouterStylist
) :
    AbstractThreadSafeTileProvider() {

    /**
     * Wraps a bare list of route points as one RouteSegment with id -1, so its styles are whatever
     * the stylist generates for that id.
     */
    constructor(routerStylist: RouterStylist, routePoints: List<RoutePoint>) : this(
        routerStylist = routerStylist,
        segments = listOf(
            RouteSegment(
                id = -1
            ).apply {
                points = routePoints
            }
        )
    )

    /**
     * Segments and points appear up to two zoom levels before their own zoom value; e.g. a zoom 12
     * point shows on tiles from zoom 10.
     */
    private val ZOOM_OFFSET = 2

    /**
     * At or below this zoom only a segment's first style is drawn, giving one line instead of the
     * side-by-side set.
     */
    open val minZoomWithManySegmentStyles = 7
    private val styleMap: Map<Int, List<SegmentStyle>> =
        routerStylist.generateSegmentStyles(segments)

    override fun onDraw(
        canvas: Canvas,
        projection: TileProjection, paint: CustomPaint,
    ) {
        val zoom = projection.zoom
        val scale = zoomMultiplier(zoom)
        segments.forEach { segment ->
            if (segment.zoom > zoom + ZOOM_OFFSET || segment.points.size < 2) {
                return@forEach
            }
            val segmentStyles: List<SegmentStyle>

            if (!segment.intersectsCoordinateRegion()) return@forEach

            if (projection.zoom <= minZoomWithManySegmentStyles) {
                if (styleMap[segment.id]?.first() == null) {
                    return@forEach
                } else {
                    segmentStyles = listOf(styleMap[segment.id]!!.first())
                }
            } else {
                segmentStyles = styleMap[segment.id] ?: return@forEach
            }

            val pathPoints: ArrayList<List<Point>> =
                preparePathPoints(segmentStyles, segment.points, projection)

            // Draw lines in reverse order to "sort layers"
            for (i in segmentStyles.size - 1 downTo 0) {
                // Index 0 is painted last, so the first style ends up on top.
                val segmentStyle = segmentStyles[i]
                val lineWidth = segmentStyle.width * scale
                val path = buildPath(pathPoints[i])
                when (val colorValue = segmentStyle.color) {
                    is ColorValue.Single -> {
                        val colorStyle = colorValue.color
                        // The loop variable shadows the CustomPaint parameter, and each returned
                        // paint strokes the same path.
                        for (paint in paint.getPaints(segmentStyle.lineType, colorStyle, zoom, lineWidth)) {
                            canvas.drawPath(path, paint)
                        }
                    }
                    is ColorValue.Double -> {
                        val firstColor = colorValue.firstColor
                        val secondColor = colorValue.secondColor

                        // A two-colour style ignores its own lineType: it draws a solid
                        // first-colour line, then a wide-dashed second-colour line over it.
                        for (paint in paint.getPaints(LineType.NORMAL, firstColor, zoom, lineWidth)) {
                            canvas.drawPath(path, paint)
                        }

                        for (paint in paint.getPaints(
                            LineType.WIDE_DASHED,
                            secondColor,
                            zoom,
                            lineWidth,
                        )) {
                            canvas.drawPath(path, paint)
                        }
                    }
                }
            }
        }
    }

    private fun preparePathPoints(
        segmentStyles: List<SegmentStyle>,
        currentPoints: List<MapPoint>,
        projection: TileProjection,
    ): ArrayList<List<Point>> {
        val pathPoints = ArrayList<List<Point>>(segmentStyles.size)
        val points = ArrayList<Point>()
        currentPoints.forEach {
            // Points whose zoom exceeds the tile zoom plus ZOOM_OFFSET are dropped, so the
            // projected list can be shorter than the segment, even below two points.
            if (it.zoom > projection.zoom + ZOOM_OFFSET) return@forEach

            val point = Point()

            projection.latLngToPoint(
                LatLng(it.latitude, it.longitude),
                point,
            )

            points.add(point)
        }
        if (segmentStyles.size > 1) {
            // With an even count every style is offset on alternating sides. For indices 0 to 3,
            // createPoints gives 0, -1, +1 and -2 times 1.2 × the style's zoom width, so style 0
            // stays on the centre line.
            if (segmentStyles.size % 2 == 0) {
                segmentStyles.withIndex().forEach { indexedValue ->
                    val index = indexedValue.index
                    val segmentStyle = indexedValue.value

                    val posNeg = if (index % 2 == 0) 1 else -1

                    val offsetPoints = createPoints(
                        lineWidth = lineWidthForZoom(projection.zoom, segmentStyle.width),
                        index = index,
                        posNeg = posNeg,
                        points = points,
                        size = segmentStyles.size,
                    )

                    // Indices arrive in ascending order, so add(index, ...) appends and
                    // pathPoints[i] matches segmentStyles[i].
                    pathPoints.add(index, offsetPoints)
                }
            } else {
                // With an odd count, style 0 keeps the raw points and style i is offset by the
                // width of style i-1, positive side first; e.g. three styles give 0, +1.2·w0 and
                // -1.2·w1.
                pathPoints.add(0, points)
                for (i in 1 until segmentStyles.size) {
                    val index = i + 1
                    val posNeg = if (index % 2 == 0) 1 else -1

                    val offsetPoints = createPoints(
                        lineWidth = lineWidthForZoom(projection.zoom, segmentStyles[i - 1].width),
                        index = i,
                        posNeg = posNeg,
                        points = points,
                        size = segmentStyles.size,
                    )
                    pathPoints.add(i, offsetPoints)
                }
            }
        } else {
            pathPoints.add(0, points)
        }
        return pathPoints
    }

    private fun createPoints(
        lineWidth: Float,
        index: Int,
        posNeg: Int,
        points: List<Point>,
        size: Int,
    ): List<Point> {
        // Both callers pass posNeg as 1 or -1, so offsetIndex is index + 1 and its half, rounded
        // down, sets how many widths away the line sits.
        val offsetIndex =
            if (posNeg != 0) {
                index + 1
            } else {
                index
            }
        var left: Double = ((offsetIndex / 2.0).toInt() * posNeg.toDouble())
        left *= lineWidth
        // Example: index 3, posNeg -1 and width 8 give (4/2)·-1·8 = -16, scaled here to -19.2
        // pixels.
        return MathUtils.createOffsetPoints(points, left * 1.2)
    }

    private fun lineWidthForZoom(cameraZoom: Int, styleWith: Float): Float {
        // The spacing width grows linearly from zoom 9 to 14 and is capped at 8× from zoom 15;
        // e.g. width 2 at zoom 12 gives 8.
        if (cameraZoom <= 8) {
            return styleWith
        } else if (cameraZoom < 15) {
            return styleWith * (cameraZoom - 8)
        } else {
            return styleWith * 8
        }
    }

    // Scale factor applied to style widths at the given zoom
    private fun zoomMultiplier(zoom: Int): Float = when {
        // Zooms up to 10 and from 19 keep full width; e.g. zoom 14 halves a width of 6 to 3.
        zoom > 10 -> when {
            zoom in 11..13 -> 0.7f
            zoom in 14..15 -> 0.5f
            zoom in 16..18 -> 0.6f
            else -> 1f
        }
        else -> 1f
    }
}
