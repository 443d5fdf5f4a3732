/*
 * Bundles route segments for drawing; Navigation also carries per-key SegmentStyle lists, the same
 * shape that RouterStylist produces.
 */
package pl.norririo.framework.core_dormeren_framework.router.style

import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment

sealed class DrawIngredient(val segments: List<RouteSegment>){
    class Basic(
        segments: List<RouteSegment>
    ) : DrawIngredient(segments)
    class Navigation(
        segments: List<RouteSegment>,
        val segmentStyleMap: Map<Int, List<SegmentStyle>>
    ) : DrawIngredient(segments)
}
