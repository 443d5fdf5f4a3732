/*
 * The default state holds no headers and a null point, the same values that
 * RouteHeadersCloudRemoved produces.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.cloud

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.dormeren.amistad.pttk.v2.pttkRoute.PttkRouteHeader

data class PttkRouteCloudViewState(
    val headers: List<PttkRouteHeader> = emptyList(),
    val cloudPoint: LatLngAlt? = null
)
