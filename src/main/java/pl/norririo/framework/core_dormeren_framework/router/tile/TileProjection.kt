package pl.norririo.framework.core_dormeren_framework.router.tile

import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.sin

/**
 * Web-Mercator projection onto the tile ([x], [y]) at [zoom], [tileSize] pixels a side.
 */
class TileProjection(private val tileSize: Int, val x: Int, val y: Int, val zoom: Int) {

    /** World size in pixels at this zoom. */
    private val worldSize = tileSize.toDouble() * (1L shl zoom)

    /**
     * Writes into [out] the pixel of [latLng] relative to this tile's top-left corner; points
     * outside the tile get coordinates outside 0..tileSize.
     */
    fun latLngToPoint(latLng: LatLng, out: Point) {
        val sinLatitude = sin(latLng.latitude * PI / 180.0)
        out.x = (latLng.longitude + 180.0) / 360.0 * worldSize - x * tileSize
        out.y = (0.5 - ln((1 + sinLatitude) / (1 - sinLatitude)) / (4 * PI)) * worldSize - y * tileSize
    }
}
