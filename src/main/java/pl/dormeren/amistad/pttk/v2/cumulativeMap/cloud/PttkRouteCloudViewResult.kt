/*
 * Results that turn the previous route cloud state into the next one: one sets the loaded headers
 * and their map point, the other clears both.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.cloud

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.dormeren.amistad.pttk.v2.pttkRoute.PttkRouteHeader

sealed class PttkRouteCloudViewResult : ViewResult<PttkRouteCloudViewState> {

    /**
     * Replaces the headers outright rather than appending; an empty list still sets the point.
     */
    class RouteHeadersLoaded(val loadedHeaders: List<PttkRouteHeader>, val point: LatLngAlt) :
        PttkRouteCloudViewResult() {

        override fun toViewState(lastState: PttkRouteCloudViewState) = lastState.copy(
            headers = loadedHeaders,
            cloudPoint = point
        )
    }

    object RouteHeadersCloudRemoved : PttkRouteCloudViewResult() {
        override fun toViewState(lastState: PttkRouteCloudViewState) = lastState.copy(
            headers = emptyList(), cloudPoint = null
        )
    }
}
