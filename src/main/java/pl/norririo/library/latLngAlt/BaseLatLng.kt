/*
 * Plain latitude and longitude pair implementing LatLng, with a readable toString.
 */
package pl.norririo.library.latLngAlt

data class BaseLatLng(
    override val latitude: Double,
    override val longitude: Double
) : LatLng {
    override fun toString() = "Latitude: $latitude Longitude $longitude"
}
