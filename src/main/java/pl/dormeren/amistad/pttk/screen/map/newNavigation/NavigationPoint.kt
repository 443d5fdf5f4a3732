/*
 * Keeps one route point's position and its map marker, drawing the marker with the icon from a
 * template; each marker replacement removes the previous one, so one marker per point is shown.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLng
import pl.norririo.library.latLngAlt.LatLngAlt

class NavigationPoint(var markerOptions: MarkerOptions) {

    // Replacing the marker removes the previous one from the map
    var marker: Marker? = null
        set(value) {
            field?.remove()
            field = value
        }
    var point: LatLngAlt? = null

    val isReady
        get() = point != null

    fun clear() {
        marker = null
        point = null
    }

    /**
     * Uses only the template's icon; with no position nothing is drawn and the old marker stays.
     */
    fun createMarker(map: GoogleMap) {
        point?.toLatLng()?.let { latLng ->
            marker = map.addMarker(
                MarkerOptions()
                    .icon(markerOptions.icon)
                    .position(latLng)
            )
        }
    }

    /**
     * Takes only the icon, so this point keeps its position and is redrawn with the other point's
     * icon.
     */
    fun applyFrom(anotherPoint: NavigationPoint, map: GoogleMap) {
        markerOptions = anotherPoint.markerOptions
        createMarker(map)
    }

    fun setPosition(position: LatLngAlt, map: GoogleMap) {
        point = position
        createMarker(map)
    }

    fun createCopy(): NavigationPoint {
        return NavigationPoint(markerOptions).also { copy ->
            copy.marker = marker
            copy.point = point
        }
    }
}
