package pl.norririo.framework.core_dormeren_framework.router

import pl.norririo.dormeren.core_framework.router.Router
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.core_dormeren_framework.router.style.SegmentStyle

/**
 * Router over the database's trail network, joined into a graph that RouteFinder can search:
 * every segment gets its points and its start and end nodes, and every node the segments that
 * meet in it. Segments without points are left out, as they can be neither drawn nor followed.
 */
class NavigationRouter(ingredients: RouterIngredients) : Router(connect(ingredients)) {

    override val styleMap: Map<Int, List<SegmentStyle>> = ingredients.segmentStyles

    override val nodes: List<RouteNode> = ingredients.nodes

    private companion object {
        /** Runs before Router's init, which needs the points to compute the segments' bounds. */
        fun connect(ingredients: RouterIngredients): List<RouteSegment> {
            val pointsBySegment = ingredients.points.groupBy { it.segmentId }
            val nodesById = ingredients.nodes.associateBy { it.id }
            return ingredients.segments.mapNotNull { segment ->
                val points = pointsBySegment[segment.id] ?: return@mapNotNull null
                segment.apply {
                    this.points = points
                    startNode = nodesById[startNodeId]
                    endNode = nodesById[endNodeId]
                    weight = distance
                    startNode?.segments?.add(this)
                    endNode?.segments?.add(this)
                }
            }
        }
    }
}
