/*
 * Estimates the size of a map area: the south-west and north-east corners become slippy-map tile
 * indices at maxZoom, the tile rectangle is counted, and counts are summed down to minZoom with
 * each lower level holding a quarter as many tiles, then multiplied by 25.
 */
package pl.norririo.framework.core_dormeren_framework.map

import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.tan

object MapAreaUtils {

    fun calculateSizeOfMap(maxZoom: Int, minZoom: Int, sw: LatLng, ne: LatLng): Int {
        val swX: Int = getTileXFromLongitude(sw.longitude, maxZoom)
        val weX: Int = getTileXFromLongitude(ne.longitude, maxZoom)
        // Taking min and max makes the result independent of which corner is west or east.
        val osX = kotlin.math.min(swX, weX)
        val endX = kotlin.math.max(swX, weX)
        val neY: Int = getTileYFromLatitude(ne.latitude, maxZoom)
        val swY: Int = getTileYFromLatitude(sw.latitude, maxZoom)
        val osY = kotlin.math.min(neY, swY)
        val endY = kotlin.math.max(neY, swY)

        // The span is inclusive on both axes, so two corners in the same tile give 1 × 1 = 1.
        var tilesToDownload =
            (kotlin.math.abs(osX - endX) + 1).times((kotlin.math.abs(osY - endY) + 1)).toDouble()

        var totalTiles = 0
        // Example: 16 tiles from maxZoom 10 down to 8 gives 16 + 4 + 1 = 21, so 525 is returned.
        // Ceil keeps partial tiles counted, and minZoom above maxZoom gives 0.
        for (zoom in maxZoom downTo minZoom) {
            totalTiles += (kotlin.math.ceil(tilesToDownload)).toInt()
            tilesToDownload /= 4
        }

        return totalTiles * 25
    }

    /**
     * Longitude -180 maps to tile 0; there are 2^zoom columns.
     */
    private fun getTileXFromLongitude(longitude: Double, zoom: Int): Int {
        return floor((longitude + 180) / 360 * Math.pow(2.0, zoom.toDouble())).toInt()
    }

    /**
     * Latitude 0 gives row 2^(zoom-1), and rows grow southward.
     */
    private fun getTileYFromLatitude(latitude: Double, zoom: Int): Int {
        return floor(
            (1 - ln(
                tan(latitude * PI / 180) + 1 / cos(
                    latitude * PI / 180
                )
            ) / PI) / 2 * Math.pow(
                2.0,
                zoom.toDouble()
            )
        ).toInt()
    }
}
