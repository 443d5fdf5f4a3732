/*
 * Builds the whole GPX text in memory: one trkpt line per point, wrapped in gpx, trk and trkseg
 * elements under the escaped name.
 */
package pl.norririo.framework.core_dormeren_framework.gpx

import java.util.Locale

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Writes points as a GPX 1.1 document with one track of one segment.
 */
object PointsToGpxConverter {

    fun create(points: List<LatLngAlt>, name: String): String {
        // A point of unknown altitude gets no ele element, and an empty list gives an empty
        // trkseg.
        val trackPoints = points.joinToString("\n") { point ->
            val elevation = if (point.altitude == LatLngAlt.UNKNOWN_ALTITUDE) ""
            else "<ele>${format(point.altitude)}</ele>"
            "<trkpt lat=\"${format(point.latitude)}\" lon=\"${format(point.longitude)}\">$elevation</trkpt>"
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<gpx version=\"1.1\" creator=\"dormeren\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n" +
            "<trk><name>${escape(name)}</name><trkseg>\n$trackPoints\n</trkseg></trk>\n</gpx>\n"
    }

    /**
     * Locale.US keeps the dot as the decimal separator; seven decimals, so 52.2297 is written as
     * 52.2297000.
     */
    private fun format(value: Double) = String.format(Locale.US, "%.7f", value)

    /**
     * The & is replaced first; otherwise the & of the entities added after it would be escaped
     * again.
     */
    private fun escape(text: String) = text
        .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
