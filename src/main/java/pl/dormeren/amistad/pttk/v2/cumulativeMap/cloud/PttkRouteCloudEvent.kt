/*
 * Events of the route cloud model; the only one carries a loaded route detail.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.cloud

import pl.dormeren.amistad.pttk.v2.pttkRoute.PttkRouteDetail

sealed class PttkRouteCloudEvent {

    class DetailLoaded(val detail: PttkRouteDetail) : PttkRouteCloudEvent()
}
