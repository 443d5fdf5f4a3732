package pl.norririo.library.latLngAlt

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltSerializer

/**
 * A geographic point with an altitude in metres. All distance and bearing math comes from LatLng.
 */
@Serializable(with = LatLngAltSerializer::class)
interface LatLngAlt : LatLng {

    val altitude: Double

    companion object {

        /**
         * Marks a point whose altitude is not known; the same marker LatLng uses for coordinates.
         */
        val UNKNOWN_ALTITUDE = Double.MIN_VALUE

        fun create(latitude: Double, longitude: Double): LatLngAlt =
            BaseLatLngAlt(latitude = latitude, longitude = longitude)

        fun create(latitude: Double, longitude: Double, altitude: Double): LatLngAlt =
            BaseLatLngAlt(latitude = latitude, longitude = longitude, altitude = altitude)
    }
}
