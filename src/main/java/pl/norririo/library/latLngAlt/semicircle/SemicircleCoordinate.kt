package pl.norririo.library.latLngAlt.semicircle

/**
 * A position in semicircles, where 2^31 semicircles make 180 degrees (the Garmin FIT unit).
 */
data class SemicircleCoordinate(
    val latitude: Int,
    val longitude: Int
)
