package pl.norririo.library.latLngAlt.bounds

import pl.norririo.library.latLngAlt.LatLng

/**
 * Tells whether a point lies within [bounds]; points on an edge count as inside.
 */
internal class ContainmentChecker(private val bounds: MapBounds) {

    fun contains(latLng: LatLng): Boolean =
        latLng.latitude in bounds.latitudeSouth..bounds.latitudeNorth &&
                latLng.longitude in bounds.longitudeWest..bounds.longitudeEast
}
