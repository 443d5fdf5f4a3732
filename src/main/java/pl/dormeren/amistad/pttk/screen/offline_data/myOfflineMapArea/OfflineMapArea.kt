/*
 * A saved map area: its id, two corners and the inclusive zoom range.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea

import pl.norririo.library.latLngAlt.LatLngAlt

data class OfflineMapArea(
    val id: Int,
    val southWest: LatLngAlt,
    val northEast: LatLngAlt,
    val minZoom: Int,
    val maxZoom: Int
)
