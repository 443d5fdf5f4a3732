package pl.dormeren.amistad.pttk.tiles

import com.google.android.gms.maps.model.TileProvider

import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

object WMSTileCreator {

    fun create(url: String, x: Int, y: Int): TileProvider {
        return object : WMSTileProvider(x, y) {

            @Synchronized
            override fun getTileUrl(x: Int, y: Int, zoom: Int): URL {

                val bbox = getBoundingBox(x, y, zoom)
                // Locale.US keeps '.' as the decimal separator in the coordinates. Here url is
                // still the create() parameter; the local declared below shadows it only from then
                // on.
                val s = String.format(Locale.US, url, bbox[MINX], bbox[MINY], bbox[MAXX], bbox[MAXY])
                var url: URL?
                try {
                    url = URL(s)
                } catch (e: MalformedURLException) {
                    throw AssertionError(e)
                }

                println("Asking for url $url")
                return url

            }
        }
    }
}
