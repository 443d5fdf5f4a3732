/*
 * Turns a WMS URL template into a TileProvider. For each tile, the anonymous WMSTileProvider works
 * out the tile's bounding box and formats it into the template, with the arguments in MINX, MINY,
 * MAXX, MAXY order.
 */
package pl.dormeren.amistad.pttk.tiles

import com.google.android.gms.maps.model.TileProvider

import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

object WMSTileCreator {

    fun create(url: String, width: Int, height: Int): TileProvider {
        return object : WMSTileProvider(width, height) {

            /**
             * Serializes concurrent getTileUrl calls on one provider instance.
             */
            @Synchronized
            override fun getTileUrl(x: Int, y: Int, zoom: Int): URL {

                val bbox = getBoundingBox(x, y, zoom)
                // Locale.US keeps '.' as the decimal separator in the coordinates.
                val urlText = String.format(Locale.US, url, bbox[MINX], bbox[MINY], bbox[MAXX], bbox[MAXY])
                var tileUrl: URL?
                try {
                    tileUrl = URL(urlText)
                } catch (e: MalformedURLException) {
                    // A template that yields a bad URL is treated as a programming error and
                    // thrown, not skipped.
                    throw AssertionError(e)
                }

                println("Asking for url $tileUrl")
                return tileUrl

            }
        }
    }
}
