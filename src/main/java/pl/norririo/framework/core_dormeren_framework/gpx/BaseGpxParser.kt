/*
 * Parses GPX XML into route segments and leaves the concrete segment and point types to subclasses
 * through createSegment and createPoint. A File or InputStream is parsed into a DOM. Every trkseg
 * element becomes one segment. Within it, each trkpt child becomes a point, and an extensions
 * child supplies the segment color. Points take their latitude and longitude from attributes and
 * an optional elevation from an ele child. Errors during the segment walk are swallowed, and the
 * segments built so far are returned.
 */
package pl.norririo.framework.core_dormeren_framework.gpx

import android.graphics.Color
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.NodeList
import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment

abstract class BaseGpxParser<S : MapSegment, P : MapPoint> {

    abstract fun createSegment(tripId: Int, segmentPoints: List<P>, color: Int): S

    /**
     * pointsIndex counts only trkpt nodes within one segment, starting at 0.
     */
    abstract fun createPoint(
        pointsIndex: Int,
        latitude: Double,
        longitude: Double,
        elevation: Double
    ): P

    private val GPX_TRACK_SEGMENT = "trkseg"
    private val GPX_TRACK_SEGMENT_POINT = "trkpt"
    private val GPX_TRACK_SEGMENT_POINT_LAT = "lat"
    private val GPX_TRACK_SEGMENT_POINT_LON = "lon"
    private val GPX_TRACK_SEGMENT_POINT_ELE = "ele"
    private val GPX_TRACK_SEGMENT_TYPE = "type"
    private val GPX_TRACK_EXTENSIONS = "extensions"
    private val GPX_R = "r"
    private val GPX_G = "g"
    private val GPX_B = "b"

    fun parseSegments(file: File, tripId: Int): List<S> {
        // use closes the stream even when parsing throws.
        return FileInputStream(file).use { parseSegments(it, tripId) }
    }

    fun parseSegments(inputStream: InputStream, tripId: Int): List<S> {
        val factory = DocumentBuilderFactory.newInstance().apply {
            // GPX needs no DTDs or external entities
            runCatching { setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
            isExpandEntityReferences = false
        }
        // XML and I/O errors from parse are not caught here and reach the caller.
        val doc = factory
            .newDocumentBuilder()
            .parse(inputStream) ?: return emptyList()
        return parseSegments(doc, tripId)
    }

    private fun parseSegments(routeDoc: Document, tripId: Int): List<S> {
        val list = arrayListOf<S>()
        // One catch covers the whole walk: if the third segment has a trkpt without lat, the first
        // two segments are still returned.
        try {
            // getElementsByTagName matches trkseg at any depth, in document order.
            routeDoc.documentElement.getElementsByTagName(GPX_TRACK_SEGMENT).run {
                for (segmentIndex in 0 until length) {
                    item(segmentIndex).childNodes.let { childNodes ->
                        parseNodes(childNodes).let { result ->
                            val coordinatesList = result.first
                            val color = result.second
                            list.add(
                                createSegment(
                                    tripId,
                                    segmentPoints = coordinatesList,
                                    color = color
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    private fun parseNodes(childNodes: NodeList): Pair<ArrayList<P>, Int> {
        val list = arrayListOf<P>()
        // Stays 0 when the segment has no extensions child; a later extensions child replaces an
        // earlier one.
        var colorInt = 0
        var pointIndex = 0
        // Child nodes include whitespace text nodes, so node and point indexes differ: trkpt
        // elements at nodes 1, 3 and 5 get point indexes 0, 1 and 2.
        for (nodeIndex in 0 until childNodes.length) {
            childNodes.item(nodeIndex).nodeName.let {
                when (it) {
                    GPX_TRACK_EXTENSIONS ->
                        colorInt =
                            extractColor(
                                childNodes,
                                nodeIndex
                            )
                    GPX_TRACK_SEGMENT_POINT -> {
                        list.add(
                            parseSegmentPoint(
                                pointsIndex = pointIndex,
                                nodes = childNodes,
                                itemIndex = nodeIndex
                            )
                        )
                        pointIndex++
                    }
                }
            }
        }
        return list to colorInt
    }

    private fun parseSegmentPoint(pointsIndex: Int, nodes: NodeList, itemIndex: Int): P {
        // A missing lat or lon attribute, or a non-numeric value, throws, and that ends the walk
        // in parseSegments for the rest of the document.
        val lat =
            nodes.item(itemIndex).attributes.getNamedItem(GPX_TRACK_SEGMENT_POINT_LAT).nodeValue.toDouble()
        val lng =
            nodes.item(itemIndex).attributes.getNamedItem(GPX_TRACK_SEGMENT_POINT_LON).nodeValue.toDouble()
        val childNodes = nodes.item(itemIndex).childNodes
        val ele = parseElevation(childNodes)
        return createPoint(pointsIndex, lat, lng, ele)
    }

    /**
     * Takes the first ele child only; a point without one gets elevation 0.0.
     */
    private fun parseElevation(childNodes: NodeList): Double {
        for (elevationIndex in 0 until childNodes.length) {
            if (childNodes.item(elevationIndex).nodeName == GPX_TRACK_SEGMENT_POINT_ELE) {
                return childNodes.item(elevationIndex).textContent.toDouble()
            }
        }
        return 0.0
    }

    /**
     * Reads the r, g and b attributes of the first element child of the extensions node. The result
     * is masked to 24 bits and parsed back as opaque #RRGGBB. For example, r=255, g=128, b=0 gives
     * "#FF8000".
     */
    private fun extractColor(childNodes: NodeList, currentIndex: Int): Int {
        val extensionChildren = childNodes.item(currentIndex).childNodes
        // In the DOM only element nodes have attributes, so this picks the first element child;
        // first throws if there is none.
        val r = (0 until extensionChildren.length).map { extensionChildren.item(it) }
            .first { it.attributes != null }.attributes.let {
            val rColor = it.getNamedItem(GPX_R).nodeValue.toInt()
            val gColor = it.getNamedItem(GPX_G).nodeValue.toInt()
            val bColor = it.getNamedItem(GPX_B).nodeValue.toInt()
            Color.rgb(
                rColor,
                gColor,
                bColor
            )
        }
        val hexColor = java.lang.String.format("#%06X", 0xFFFFFF and r)
        return Color.parseColor(hexColor)
    }
}
