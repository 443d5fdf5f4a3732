package library.admistad.pl.map_library.CameraUpdate

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Makes camera moves: to a point at a zoom, or to fit points. Bounds moves fall back to centring
 * the bounds at [singlePointZoom]; an empty set of points gives [default].
 */
class CameraUpdateCreator(private val default: SafeCameraUpdate, private val singlePointZoom: Float = 15f) {

    fun getCameraUpdate(zoom: Float, latLng: LatLng): SafeCameraUpdate =
        SafeCameraUpdate.createFromSafe(CameraUpdateFactory.newLatLngZoom(latLng, zoom))

    /** Fits [geoPoints] with [padding] pixels free on each side; a single point is shown at [singlePointZoom]. */
    fun getCameraUpdate(padding: Int, geoPoints: List<LatLng>): SafeCameraUpdate = when (geoPoints.distinct().size) {
        0 -> default
        1 -> getCameraUpdate(singlePointZoom, geoPoints.first())
        else -> getCameraUpdate(padding, LatLngBounds.Builder().apply { geoPoints.forEach { include(it) } })
    }

    /** Fits the bounds of [builder] with [margin] pixels free on each side; an empty builder gives [default]. */
    fun getCameraUpdate(margin: Int, builder: LatLngBounds.Builder): SafeCameraUpdate {
        val bounds = try {
            builder.build()
        } catch (e: IllegalStateException) {
            return default
        }
        return SafeCameraUpdate(
            CameraUpdateFactory.newLatLngBounds(bounds, margin),
            CameraUpdateFactory.newLatLngZoom(bounds.center, singlePointZoom)
        )
    }
}
