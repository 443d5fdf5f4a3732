/*
 * Turns a rectangular area into the slippy-map tile addresses that cover it at every zoom from
 * minZoom to maxZoom inclusive, and can format each address as a URL. For each zoom, both corners
 * are converted to a tile column and row, and every tile in the rectangle they span is added.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea

import kotlin.math.asinh
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class DefaultTileFactory: TileFactory {

    override fun createTileUrls(area: OfflineMapArea, tileFormat: String): List<TileUrl> {
        return createTileData(area).map { it.getUrl(tileFormat) }
    }

    override fun createTileData(area: OfflineMapArea): List<TileData> {
        if (area.minZoom > area.maxZoom) {
            return emptyList()
        }

        val tileData = mutableListOf<TileData>()

        // Tiles are projected in spherical plane coordinates of EPSG:3857
        //0, ... n(2^z)
        // find x min and x max

        for (z in area.minZoom..area.maxZoom) {
            val x1 = getXtile(area.southWest.longitude, z)
            val x2 = getXtile(area.northEast.longitude, z)
            val xMin = min(x1, x2)
            val xMax = max(x1, x2)

            val y1 = getYTile(area.northEast.latitude, z)
            val y2 = getYTile(area.southWest.latitude, z)
            val yMin = min(y1, y2)
            val yMax = max(y1, y2)

            for (x in xMin..xMax) {
                for (y in yMin..yMax) {
                    tileData.add(TileData(z, x, y))
                }
            }
        }
        return tileData
    }

    private fun getXtile(lon: Double, zoom: Int): Int {
        // The column is the longitude's share of 360 degrees times 2^zoom, floored; for example,
        // lon 0 at zoom 1 gives 1. Results are clamped to 0..2^zoom-1, so lon 180 maps to the last
        // column.
        var xtile = Math.floor((lon + 180) / 360 * (1 shl zoom)).toInt()
        if (xtile < 0) {
            xtile = 0
        }
        if (xtile >= 1 shl zoom) {
            xtile = (1 shl zoom) - 1
        }
        return xtile
    }

    private fun getYTile(lat: Double, zoom: Int): Int {
        val latRad = Math.toRadians(lat)
        // This is the Web Mercator row: latitude 0 at zoom 2 gives 0.5*4 = 2. Rows grow southward,
        // and near-polar values are clamped like columns.
        var ytile = Math.floor((1 - asinh(tan(latRad)) / Math.PI) / 2 * (1 shl zoom)) .toInt()
        if (ytile < 0) {
            ytile = 0
        }
        if (ytile >= 1 shl zoom) {
            ytile = (1 shl zoom) - 1
        }
        return ytile
    }


}
