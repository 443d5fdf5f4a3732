package library.admistad.pl.map_library.HeightProfile

import pl.norririo.library.latLngAlt.LatLngAlt

/** One point of a height profile. */
data class ChartLatLngAlt(
    override val latitude: Double,
    override val longitude: Double,
    override val altitude: Double
) : LatLngAlt
