/*
 * Coordinate triple implementing LatLngAlt; the two-argument constructor stores
 * LatLngAlt.UNKNOWN_ALTITUDE as the altitude, and toString then leaves the altitude out.
 */
package pl.norririo.library.latLngAlt

data class BaseLatLngAlt(
    override val latitude: Double,
    override val longitude: Double,
    override val altitude: Double
) : LatLngAlt {
    /**
     * Constructor for known latitude and longitude, but unknown altitude
     */
    constructor(
        latitude: Double,
        longitude: Double,
    ) : this(
        latitude,
        longitude,
        LatLngAlt.UNKNOWN_ALTITUDE
    )

    /**
     * Any altitude exactly equal to the sentinel is omitted, whether or not it came from the
     * two-argument constructor.
     */
    override fun toString() =
        if (altitude != LatLngAlt.UNKNOWN_ALTITUDE) {
            "Latitude: $latitude Longitude $longitude Altitude $altitude"
        } else {
            "Latitude: $latitude Longitude $longitude"
        }
}
