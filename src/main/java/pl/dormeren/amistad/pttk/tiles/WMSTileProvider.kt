/*
 * Turns slippy-map tile coordinates into a geographic bounding box in degrees, with inverse Web
 * Mercator, for WMS requests.
 */
package pl.dormeren.amistad.pttk.tiles

import com.google.android.gms.maps.model.UrlTileProvider

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sinh

abstract class WMSTileProvider(width:Int, height: Int) : UrlTileProvider(width, height) {

    fun getBoundingBox(x:Int, y:Int, zoom:Int):DoubleArray{
        val tile = doubleArrayOf(x.toDouble(), y.toDouble(), zoom.toDouble())

        // For zoom 1 with x=0 and y=0: tilesAtThisZoom is 2, so lonWest is -180 and lonEast is 0.
        // latNorth is atan(sinh(π)), about 85.05, and latSouth is atan(sinh(0)), which is 0.
        val tilesAtThisZoom = 2.0.pow(tile[2])
        val lonWest = tile[0] / tilesAtThisZoom * 360.0 - 180
        val tmpNorth = PI * (1 - 2 * tile[1] / tilesAtThisZoom)
        val latNorth = 180.0 / PI * atan(sinh(tmpNorth))
        val lonEast = (tile[0] + 1) / tilesAtThisZoom * 360.0 - 180
        val tmpSouth = PI * (1 - 2 * (tile[1] + 1) / tilesAtThisZoom)
        val latSouth = 180.0 / PI * atan(sinh(tmpSouth))
        val bbox = DoubleArray(4)
        // Latitudes go in the X slots to match the lat-first EPSG:4326 axis order.
        bbox[MINX] = latSouth
        bbox[MINY] = lonWest
        bbox[MAXX] = latNorth
        bbox[MAXY] = lonEast
        return bbox
    }

    /**
     * These are array indexes, not an order. The array holds [latSouth, latNorth, lonWest,
     * lonEast], and callers must read it by these names.
     */
    companion object {
        val MINX = 0
        val MAXX = 1
        val MINY = 2
        val MAXY = 3
    }


}
