package library.admistad.pl.map_library.TileProvider

import java.io.InputStream

object TileStreamUtils {
    /** Reads the whole stream (the encoded tile image); the caller closes it. */
    fun loadTile(inputStream: InputStream): ByteArray = inputStream.readBytes()
}
