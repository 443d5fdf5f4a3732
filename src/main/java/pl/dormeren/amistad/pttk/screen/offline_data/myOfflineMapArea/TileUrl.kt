/*
 * Wraps a tile's remote address and downloads it into a map Tile.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea

import com.google.android.gms.maps.model.Tile
import java.net.URL
import library.admistad.pl.map_library.TileProvider.TileStreamUtils

@JvmInline
value class TileUrl(
    val rawValue: String
) {

    val url: URL
        get() = URL(rawValue)

    fun createMapTile(width: Int, height: Int): Tile? {
        val tile: Tile? = try {
            // Each call builds a new URL and opens a connection. A malformed address or a network
            // or load failure gives null, and only load failures print a stack trace.
            url.openConnection().getInputStream().use { inputStream ->
                try {
                    Tile(width, height, TileStreamUtils.loadTile(inputStream))
                } catch (err: Exception) {
                    err.printStackTrace()
                    null
                }
            }
        } catch (err: Exception) {
            null
        }
        return tile
    }


}
