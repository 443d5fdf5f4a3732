/*
 * Callbacks that carry out the two navigation choices for a point.
 */
package pl.dormeren.amistad.pttk.v2.navigation

import pl.norririo.library.latLngAlt.LatLngAlt

interface ChooseNavigationPort {
    suspend fun byGoogle(point: LatLngAlt)
    suspend fun byRouter(point: LatLngAlt, name: String)
}
