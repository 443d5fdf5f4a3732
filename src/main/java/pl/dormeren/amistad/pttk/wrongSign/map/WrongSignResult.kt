/*
 * Closed set of results that feed the map view state: trail segments with their stylist, or the
 * point where the map came to rest.
 */
package pl.dormeren.amistad.pttk.wrongSign.map

import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.library.latLngAlt.LatLngAlt

sealed class WrongSignResult {

    class SegmentsWithStylist(val segments: List<MapSegment>, val stylist: RouterStylist) :
        WrongSignResult()

    class NewMapPoint(val idlePoint: LatLngAlt) : WrongSignResult()

}
