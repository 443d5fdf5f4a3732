package pl.norririo.library.latLngAlt.tile

/**
 * A square cell of the latitude/longitude grid.
 *
 * @property latitude south edge in degrees
 * @property longitude west edge in degrees
 * @property size edge length in degrees
 */
data class DegreeTile(
    val latitude: Double,
    val longitude: Double,
    val size: Double
)
