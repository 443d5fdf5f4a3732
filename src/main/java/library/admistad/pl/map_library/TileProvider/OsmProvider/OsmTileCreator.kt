package library.admistad.pl.map_library.TileProvider.OsmProvider

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import library.admistad.pl.map_library.downloader.FileDownloader
import java.io.File

/** OpenStreetMap-style tile layers (z/x/y tiles kept as files). */
object OsmTileCreator {
    /** Draws OSM layers above the base map and below lines and markers. */
    const val Z_INDEX = -1f

    /**
     * Tiles read from [directory] (`zoom/x/y.png.tile`); a missing one is downloaded from
     * [urlFormat] (zoom, x, y) into that file first. [TileProvider.NO_TILE] when neither works.
     */
    fun create(directory: String, urlFormat: String): TileProvider = TileProvider { x, y, zoom ->
        val file = File(directory, "$zoom/$x/$y.png.tile")
        if (file.exists() || FileDownloader.download(String.format(urlFormat, zoom, x, y), file)) {
            Tile(256, 256, file.readBytes())
        } else {
            TileProvider.NO_TILE
        }
    }
}
