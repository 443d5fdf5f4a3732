/*
 * Serves map tiles from an asset folder laid out as zoom/x/y.png, caching each tile's bytes by
 * asset path in a synchronized map. loadTilesFromAssets walks the whole tree up front to fill that
 * cache, while getTile reads from the cache or loads lazily from assets. A missing asset is
 * answered with NO_TILE, and any other read error with null.
 */
package pl.norririo.framework.dormeren_framework.mapHelpers

import android.content.Context

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections

class CustomTileProvider(private val context: Context, private val folder: String) :
    TileProvider {
    /**
     * Every tile is reported as 512 by 512 pixels, whatever the image holds.
     */
    private val SIZE = 512
    private val tiles: MutableMap<String, Tile?> = Collections.synchronizedMap(HashMap<String, Tile?>())

    fun loadTilesFromAssets() {
        val assets = context.assets
        var i: InputStream? = null
        try {
            val z = assets.list(folder)
            // Listing descends by directory level: zoom, then x, then the file names within each
            // x.
            for (zoom in z!!) {
                val level = folder + File.separator + zoom
                val x = assets.list(level)
                for (i_x in x!!) {
                    val posX = level + File.separator + i_x
                    val y = assets.list(posX)
                    for (png in y!!) {
                        val tileName = posX + File.separator + png
                        i = assets.open(tileName)
                        val tile = Tile(SIZE, SIZE, createTile(i))
                        i.close()
                        tiles[tileName] = tile
                        // A file name such as "7.png" splits into ["7", "png"], giving y = 7; a
                        // name whose first part is not an integer throws NumberFormatException,
                        // which the IOException handler does not catch.
                        val elements =
                            png.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        val y = Integer.valueOf(elements[0])
                        // For names like "7.png", the path getTile builds matches the key just
                        // stored, so this call is served from the cache.
                        this.getTile(Integer.valueOf(i_x), y, Integer.valueOf(zoom))
                    }
                }
            }

        } catch (e1: IOException) {
            // An I/O failure stops the whole walk, and tiles cached before it stay in the map.
            e1.printStackTrace()
        } finally {
            // i holds the last stream opened, and it is closed again here in case an exception
            // struck before its own close.
            val inputStream = i
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        val tileName = folder + File.separator + zoom + File.separator + x + File.separator + y + ".png"
        // A cached tile is returned without opening the asset.
        if (tiles.containsKey(tileName)) {
            return tiles[tileName]
        }
        var i: InputStream? = null
        try {
            i = context.assets.open(tileName) // Just get the input stream
            val tile = Tile(SIZE, SIZE, createTile(i!!)) // Create the tiles
            tiles[tileName] = tile
            i!!.close()
            return tile
        } catch (e: FileNotFoundException) {
            // A missing asset gives NO_TILE and is not cached, so later requests for it look it up
            // in assets again.
            return TileProvider.NO_TILE
        } catch (e: IOException) {
            e.printStackTrace()

        } finally {
            try {
                if (i != null) i.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Reached only after an IOException other than FileNotFoundException.
        return null
    }

    @Throws(IOException::class)
    private fun createTile(`is`: InputStream): ByteArray {
        val baos = ByteArrayOutputStream()
        readBytes(`is`, baos)
        return baos.toByteArray()
    }

    @Suppress("NAME_SHADOWING")
    @Throws(IOException::class)
    private fun readBytes(inputStream: InputStream, byteArrayOutputStream: OutputStream): Long {
        // Copies in 4096-byte chunks until read returns -1 and returns the total copied, which
        // createTile does not use.
        val buffer = ByteArray(4096)
        var bytesCopied = 0L
        while (true) {
            val bytes = inputStream.read(buffer)
            if (bytes == -1) {
                break
            } else {
                byteArrayOutputStream.write(buffer, 0, bytes)
                bytesCopied += bytes
            }
        }
        return bytesCopied
    }
}
