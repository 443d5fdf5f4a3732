/*
 * One tile address (zoom, column, row), which can be turned into a URL, a cache file path, or a
 * tile from the providers.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea

import java.io.File
import pl.dormeren.amistad.pttk.pttkSpecificFiles.DevelopmentTileProvider
import pl.dormeren.amistad.pttk.pttkSpecificFiles.TransparentTileProvider

data class TileData(
    val zoom: Int, val x: Int, val y: Int
) {
    fun getUrl(tileFormat: String): TileUrl {
        // tileFormat takes zoom, x and y as its positional arguments; for example, "%d/%d/%d"
        // gives "3/4/2".
        return TileUrl(String.format(tileFormat, zoom, x, y))
    }

    fun getFile(directory: File, extension: String): TileFile {
        val filename = "$zoom/$x/$y.$extension.tile"
        return TileFile(File(directory, filename))
    }

    fun createTransparent(tileSize: Int = 256) = TransparentTileProvider(tileSize).getTile(x, y, zoom)

    fun createDevelop() = DevelopmentTileProvider().getTile(x, y, zoom)
}
