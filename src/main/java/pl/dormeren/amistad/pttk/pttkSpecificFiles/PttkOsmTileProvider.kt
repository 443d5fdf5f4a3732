/*
 * Serves OSM map tiles from the first source that works. It looks for a saved PNG in the internal
 * map folder, then in the external map folder, then downloads from the tile server when online.
 * Failing all of those, it returns a transparent tile, or a debug tile in development builds.
 * getTile rebuilds the folder paths on every call. TileData supplies both the file and the URL for
 * a coordinate, and TileFile and TileUrl turn them into 256x256 tiles.
 */
package pl.dormeren.amistad.pttk.pttkSpecificFiles

import android.content.Context
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import java.io.File
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.file.FileType
import pl.norririo.library.androidUtilsLibrary.isConnectedToInternet
import pl.norririo.library.androidUtilsLibrary.isDevelop
import pl.norririo.library.fileManagerLibrary.AndroidFileProvider
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.TileData
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.TileFile
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.TileUrl
import pl.dormeren.amistad.pttk.settings.ServerSettings

open class PttkOsmTileProvider(private val context: Context) : TileProvider {
    private val tileWidth = 256
    private val tileHeight = 256

    /**
     * The URL template has three %d slots, which TileData.getUrl fills from the tile coordinates.
     */
    val tileFormat = ServerSettings.address("http://tile.mapvendor.example/osm/%d/%d/%d.png")

    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        val path = AndroidFileProvider.Internal(
            context = BaseDormerenApplication.application,
            directoryFile = File(FileType.MAP.directoryName)
        ).path

        val downloadFolder = File(path)
        // Map folder on external storage (the second volume when there is one)
        val externalFilesDirs = context.getExternalFilesDirs(null)
        // With a single storage volume the array has size 1, so index 0 is used. With a second
        // volume, size is 2 and index 1 is used.
        val backupDirectory = when (externalFilesDirs.size > 1) {
            true -> File(externalFilesDirs[1], FileType.MAP.directoryName)
            else -> File(externalFilesDirs[0], FileType.MAP.directoryName)
        }

        val tileData = TileData(zoom, x, y)

        // Order matters: an internal copy is used before an external one.
        val tileFiles = listOf(
            tileData.getFile(directory = downloadFolder, "png"),
            tileData.getFile(directory = backupDirectory, "png")
        )

        // forEach is inline, so the return inside it returns from getTile with the first file that
        // yields a tile.
        tileFiles.forEach { tileFile ->
            /*
                If either file exists, use it as the tile
             */
            val tile = tileFile.createMapTile(
                tileWidth,
                tileHeight
            )
            if (tile != null) {
                return tile
            }
        }

        /*
            If no file exists, it tries to get the tile from the tile server
         */
        val tile = tileData.getUrl(tileFormat).loadFromNet(
            tileWidth,
            tileHeight
        )
        /*
            In case it is impossible to get the tile from anywhere, a transparent one is used
         */
        return tile ?: loadTransparent(tileData)
    }

    private fun loadTransparent(tileData: TileData): Tile? {
        // Development builds get a visible placeholder tile instead of a transparent one, so
        // missing tiles can be seen.
        return if (context.isDevelop) tileData.createDevelop() else tileData.createTransparent()
    }

    private fun TileUrl.loadFromNet(width: Int, height: Int): Tile? {
        // When offline, no network attempt is made; null is returned and getTile falls back to
        // loadTransparent.
        return if (context.isConnectedToInternet) {
            this.createMapTile(width, height)
        } else {
            null
        }
    }
}
