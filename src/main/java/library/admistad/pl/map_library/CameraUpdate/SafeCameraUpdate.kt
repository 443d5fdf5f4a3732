package library.admistad.pl.map_library.CameraUpdate

import com.google.android.gms.maps.CameraUpdate

/**
 * A camera move with a [fallback] to use when the map can't take [update] yet (a bounds move
 * before the map view is laid out). Two are equal when they wrap the same moves.
 */
data class SafeCameraUpdate(val update: CameraUpdate, val fallback: CameraUpdate? = null) {
    companion object {
        /** Wraps a move that needs no fallback. */
        fun createFromSafe(update: CameraUpdate) = SafeCameraUpdate(update)
    }
}
