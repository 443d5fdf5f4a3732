package pl.norririo.framework.core_dormeren_framework.router

import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.core_dormeren_framework.router.style.SegmentStyle

/**
 * The trail network as loaded from the database, not yet joined into a graph; NavigationRouter
 * joins it.
 */
data class RouterIngredients(
    val points: List<RoutePoint>,
    val nodes: List<RouteNode>,
    val segments: List<RouteSegment>,
    val segmentStyles: HashMap<Int, List<SegmentStyle>>
)
