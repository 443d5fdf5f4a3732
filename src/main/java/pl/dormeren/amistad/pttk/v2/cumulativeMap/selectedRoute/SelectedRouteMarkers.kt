/*
 * Shows the start and end markers of a selected route on the map, using the A and B icons. Each
 * marker field removes its previous marker when reassigned, so calling `render` again replaces the
 * old pair. A missing start or end stores null, which also removes the marker shown before.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLng
import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.extension.getBitmapDescriptor

class SelectedRouteMarkers(val mapView: ControlledMapView) {

    private var startMarker: Marker? = null
        set(value) {
            field?.remove()
            field = value
        }
    private var endMarker: Marker? = null
        set(value) {
            field?.remove()
            field = value
        }



    fun render(selectedRoute: SelectedRoute) {
        // Marker creation runs through `runOnMap`, which supplies the `GoogleMap`.
        mapView.runOnMap {
            startMarker = selectedRoute.start?.asMarkerOption(R.drawable.marker_a_reversed)
                ?.asMarker(it)
            endMarker = selectedRoute.end?.asMarkerOption(R.drawable.marker_b_reversed)
                ?.asMarker(it)
        }
    }

    private fun MapPoint.asMarkerOption(iconResource: Int) =
        MarkerOptions()
            .position(this.toLatLng())
            .zIndex(10f)
            .icon(getBitmapDescriptor(iconResource))

    private fun MarkerOptions.asMarker(map: GoogleMap) =
        map.addMarker(this)

    /**
     * Takes both markers off the map without reassigning the fields.
     */
    fun remove() {
        startMarker?.remove()
        endMarker?.remove()
    }

}
