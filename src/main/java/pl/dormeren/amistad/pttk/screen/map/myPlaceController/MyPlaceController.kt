/*
 * Shows the user's visible saved places as markers on the map and keeps them in step with the
 * repository. startListening subscribes to observeMyPlaces, and each emitted list is filtered to
 * visible places and turned into markers inside runOnMap. The new list is then assigned to
 * markers, whose setter removes the previous markers from the map before storing it. Each marker's
 * tag holds its UserPlace. onViewDestroyed ends the subscription.
 */
package pl.dormeren.amistad.pttk.screen.map.myPlaceController

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import io.reactivex.disposables.Disposable

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

import pl.norririo.dormeren.extensions_rx.subscribeOrThrow
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlace
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlaceRepository

class MyPlaceController(
        private val mapView: ControlledMapView,
        private val repository: UserPlaceRepository
) {
    private var disposable : Disposable? = null
    // Replacing the markers removes the previous ones from the map
    private var markers = emptyList<Marker>()
        set(value) {
            markers.forEach(Marker::remove)
            field = value
        }

    fun startListening() {
        // Disposing any earlier subscription first lets startListening run again without a second
        // stream also adding markers.
        disposable?.dispose()
        disposable = repository.observeMyPlaces().subscribeOrThrow { userPlaces ->
            mapView.runOnMap {
                // An empty list, or one with no visible places, still goes through the setter, so
                // it clears every marker from the map.
                markers = userPlaces.filter(UserPlace::visible).map { place ->
                    createMarkerOption(place).let { addMarker(it).apply { tag = place} }
                }
            }
        }
    }

    private fun createMarkerOption(userPlace: UserPlace): MarkerOptions {
        return MarkerOptions()
                .position(LatLng(userPlace.latitude, userPlace.longitude))
                .title(userPlace.name)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.default_marker))

    }

    fun onViewDestroyed() {
        disposable?.dispose()
    }
}
