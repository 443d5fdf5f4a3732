package library.admistad.pl.map_library.CameraUpdate

import com.google.android.gms.maps.GoogleMap

/**
 * Moves (or animates) the camera by [update]; when the map refuses it (IllegalStateException: not
 * laid out yet) the update's fallback is used instead.
 */
fun GoogleMap.safeUpdate(update: SafeCameraUpdate, animate: Boolean) {
    try {
        if (animate) animateCamera(update.update) else moveCamera(update.update)
    } catch (e: IllegalStateException) {
        update.fallback?.let { moveCamera(it) }
    }
}

/** The camera zoom. */
fun GoogleMap.getZoom(): Float = cameraPosition.zoom
