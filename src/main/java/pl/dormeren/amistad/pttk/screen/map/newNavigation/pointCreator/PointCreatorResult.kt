/*
 * Result of picking a navigation point: either a success that is itself a coordinate, or a failure
 * carrying a message to show.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation.pointCreator

import com.google.android.gms.maps.model.LatLng

import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt

sealed class PointCreatorResult {
    /**
     * Without an explicit label, the formatted coordinates serve as the text. Altitude is always
     * the unknown constant because a LatLng has none.
     */
    class Success(val latLng: LatLng, val textRepresentation: String = latLng.toLatLngAlt().toGeographicCoordinateFormat()) : PointCreatorResult(), LatLngAlt {
        override val altitude: Double
            get() = LatLngAlt.UNKNOWN_ALTITUDE
        override val latitude: Double
            get() = latLng.latitude
        override val longitude: Double
            get() = latLng.longitude
    }
    class Failure(val errorMessage: String) : PointCreatorResult()
}
