package pl.norririo.library.latLngAlt.bounds

import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.cos
import kotlin.math.tan
import pl.norririo.library.latLngAlt.tile.DegreeTile
import pl.norririo.library.latLngAlt.tile.Tile
import pl.norririo.library.latLngAlt.utils.toRadians

/**
 * Lists the tiles that cover [bounds].
 */
internal class TileFinder(private val bounds: MapBounds) {

    /**
     * Slippy-map tiles of every zoom in [zoomRange], row by row from the north-west tile.
     */
    fun forZoom(zoomRange: IntRange): List<Tile> = zoomRange.flatMap { zoom ->
        val westX = tileX(bounds.longitudeWest, zoom)
        val eastX = tileX(bounds.longitudeEast, zoom)
        val northY = tileY(bounds.latitudeNorth, zoom)
        val southY = tileY(bounds.latitudeSouth, zoom)
        (northY..southY).flatMap { y -> (westX..eastX).map { x -> Tile(zoom, x, y) } }
    }

    /**
     * Grid cells of 1/[parts] degree covering the bounds, row by row from the south-west cell.
     * An edge lying on a grid line does not add the cell beyond it.
     */
    fun default(parts: Int): List<DegreeTile> {
        val size = 1.0 / parts
        val south = floor(bounds.latitudeSouth * parts).toInt()
        val north = maxOf(south + 1, ceil(bounds.latitudeNorth * parts).toInt())
        val west = floor(bounds.longitudeWest * parts).toInt()
        val east = maxOf(west + 1, ceil(bounds.longitudeEast * parts).toInt())
        return (south until north).flatMap { latitude ->
            (west until east).map { longitude ->
                DegreeTile(latitude * size, longitude * size, size)
            }
        }
    }

    private fun tileX(longitude: Double, zoom: Int): Int =
        floor((longitude + 180.0) / 360.0 * (1 shl zoom)).toInt().coerceIn(0, (1 shl zoom) - 1)

    private fun tileY(latitude: Double, zoom: Int): Int {
        val radians = latitude.coerceIn(-MAX_MERCATOR_LATITUDE, MAX_MERCATOR_LATITUDE).toRadians()
        val y = (1.0 - ln(tan(radians) + 1.0 / cos(radians)) / PI) / 2.0 * (1 shl zoom)
        return floor(y).toInt().coerceIn(0, (1 shl zoom) - 1)
    }

    private companion object {
        const val MAX_MERCATOR_LATITUDE = 85.0511287798
    }
}
