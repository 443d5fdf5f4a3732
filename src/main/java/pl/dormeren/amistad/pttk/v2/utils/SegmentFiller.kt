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
        val rawSegment: RouteSegment = router.segmentMap[segment.id] ?: return@mapNotNull null
        // The router's own segment object is changed in place, so currentPoints stays set for
        // every other holder of it. The rawPoints are left as they are.
        if (segment.reversed) {
            rawSegment.currentPoints = rawSegment.rawPoints.reversed()
        } else {
            rawSegment.currentPoints = rawSegment.rawPoints
        }
        rawSegment
    }
}
