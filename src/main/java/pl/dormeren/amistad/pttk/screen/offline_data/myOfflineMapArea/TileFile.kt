/*
 * Wraps one tile's cache File. createMapTile reads it into a map Tile, and delete removes it.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea

import com.google.android.gms.maps.model.Tile
import java.io.File
import java.io.FileInputStream
import library.admistad.pl.map_library.TileProvider.TileStreamUtils

@JvmInline
value class TileFile(
    val rawValue: File
) {
    fun getExists(): Boolean {
        return rawValue.exists()
    }

    fun createMapTile(width: Int, height: Int): Tile? {
        // Returns null when the file is missing, cannot be opened, or fails to load. Load failures
        // also print a stack trace, but open failures are silent.
        val tile: Tile? = if (getExists()) {
            try {
                FileInputStream(rawValue).use { inputStream ->
                    try {
                        Tile(width, height, TileStreamUtils.loadTile(inputStream))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        return tile
    }

    fun delete() {
        rawValue.delete()
    }

}
