package pl.dormeren.amistad.pttk.v2.utils

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment

/**
 * Segments whose id is missing from the router's segmentMap are dropped, so the result can be
 * shorter than the input. The order of the rest is kept.
 */
suspend fun List<RouteSegment>.fillSegments(): List<RouteSegment> {
    val router = BaseDormerenApplication.controlledRouter.getRouter()
    return mapNotNull { segment ->
        // A copy of the router's segment for each entry, so a segment listed twice, once each
        // way, keeps both orders and the router's own segment is left as it is.
        val rawSegment: RouteSegment = router.segmentMap[segment.id]
            ?.let { it.copy().apply { points = it.rawPoints } } ?: return@mapNotNull null
        if (segment.reversed) {
            rawSegment.currentPoints = rawSegment.rawPoints.reversed()
        } else {
            rawSegment.currentPoints = rawSegment.rawPoints
        }
        rawSegment
    }
}
