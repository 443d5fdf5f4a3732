/*
 * Reads a trip's stored GPX file into route segments and turns lists of points into GPX text,
 * which can be written to a directory under the public Downloads folder.
 */
package pl.norririo.framework.core_dormeren_framework.gpx

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.UUID
import pl.norririo.framework.core_dormeren_framework.router.gpx.GpxHelper
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.library.latLngAlt.LatLngAlt

object GpxConverter {

    /**
     * Returns an empty list when there is no path, no file, or any Throwable during parsing.
     */
    fun loadSegmentsFromGpx(context: Context, tripId: Int): List<RouteSegment> {
        var arrayList = listOf<RouteSegment>()
        GpxHelper.getGpxPath(context, tripId)?.run {
            if (exists()) {
                arrayList = try {
                    GpxLoader().parseSegments(this, tripId)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    listOf()
                }
            }
        }
        return arrayList
    }

    fun createGpxFromPoints(
        points: List<LatLngAlt>,
        name: String = UUID.randomUUID().toString()
    ): String = PointsToGpxConverter.create(points, name)

    fun createGpxFromPointsAndSave(
        points: List<LatLngAlt>,
        name: String = UUID.randomUUID().toString()
    ): File {
        val gpx = createGpxFromPoints(points, name)
        // The Downloads path and GpxHelper.GPX_DIRECTORY are joined here with no separator added.
        val directory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                    GpxHelper.GPX_DIRECTORY
        )
        directory.mkdirs()
        // A file with the same name is overwritten, since FileOutputStream truncates it.
        val path = directory.absolutePath + "/$name.gpx"
        val file = File(
            path
        )
        val fileOutputStream = FileOutputStream(file)
        // Closing the writer also closes the underlying stream; the text is written in the
        // platform default charset.
        OutputStreamWriter(fileOutputStream).use {
            it.write(gpx)
        }
        return file
    }
}
