/*
 * Holds a target position and zoom and, on move, passes both to the fragment's map position
 * updater with false between them.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import com.google.android.gms.maps.model.LatLng

internal class CameraMoveOnSegmentsDrawn(
    private val fragment: GlobalMapFragment,
    private val latLng: LatLng,
    private val zoom: Float,
) {
    fun move() {
        fragment.mapPositionUpdater.moveToPosition(
            latLng,
            false,
            zoom,
        )
    }
}
