/*
 * Map callback that redraws the scale bar from the camera's zoom and target latitude on each call;
 * it always returns false.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import com.github.pengrad.mapscaleview.MapScaleView
import com.google.android.gms.maps.GoogleMap

class ScaleBarUpdater(
    private val scaleBar: MapScaleView,
) : (GoogleMap) -> Boolean {
    override fun invoke(googleMap: GoogleMap): Boolean {
        scaleBar.update(googleMap.cameraPosition.zoom, googleMap.cameraPosition.target.latitude)
        return false
    }
}
