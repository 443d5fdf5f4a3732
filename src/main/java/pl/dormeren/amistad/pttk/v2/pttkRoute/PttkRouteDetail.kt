/*
 * Holds a route's header together with the list of map segments that belong to it.
 */
package pl.dormeren.amistad.pttk.v2.pttkRoute

import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment

class PttkRouteDetail(
    val header: PttkRouteHeader,
    val segments: List<MapSegment>
)
