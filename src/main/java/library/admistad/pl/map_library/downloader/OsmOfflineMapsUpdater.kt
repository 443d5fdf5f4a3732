package library.admistad.pl.map_library.downloader

import com.google.android.gms.maps.model.LatLngBounds
import java.io.File
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.tan

/**
 * Lists and downloads the tiles of [bounds] from [minZoom] to [maxZoom] of the tile source [name]
 * whose addresses follow [urlFormat] (server letter a/b/c, zoom, x, y). Tiles are saved as
 * `zoom/x/y.png.tile` in the given folder, where the OSM layers read them.
 */
class OsmOfflineMapsUpdater(
    private val urlFormat: String,
    val name: String,
    private val bounds: LatLngBounds,
    private val minZoom: Int,
    private val maxZoom: Int
) {
    data class MapTileUrl(val zoom: Int, val x: Int, val y: Int, val url: String)

    val mapTileUrlList: List<MapTileUrl> by lazy {
        (minZoom..maxZoom).flatMap { zoom ->
            val west = tileX(bounds.southwest.longitude, zoom)
            val east = tileX(bounds.northeast.longitude, zoom)
            val north = tileY(bounds.northeast.latitude, zoom)
            val south = tileY(bounds.southwest.latitude, zoom)
            (west..east).flatMap { x ->
                (north..south).map { y ->
                    MapTileUrl(zoom, x, y, String.format(urlFormat, SERVERS[(x + y) % SERVERS.size], zoom, x, y))
                }
            }
        }
    }

    /** Downloads [item] into [dirPath], replacing an older copy; throws when it fails. */
    fun download(dirPath: String, item: MapTileUrl) {
        val file = File(dirPath, "${item.zoom}/${item.x}/${item.y}.png.tile")
        if (!FileDownloader.download(item.url, file)) throw IllegalStateException("Tile not downloaded: ${item.url}")
    }

    private fun tileX(longitude: Double, zoom: Int): Int =
        floor((longitude + 180.0) / 360.0 * (1 shl zoom)).toInt().coerceIn(0, (1 shl zoom) - 1)

    private fun tileY(latitude: Double, zoom: Int): Int {
        val rad = latitude.coerceIn(-85.0511, 85.0511) * PI / 180.0
        return floor((1 - ln(tan(rad) + 1 / cos(rad)) / PI) / 2 * (1 shl zoom)).toInt().coerceIn(0, (1 shl zoom) - 1)
    }

    private companion object {
        val SERVERS = listOf("a", "b", "c")
    }
}
