package pl.norririo.framework.core_dormeren_framework.router

import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.core_dormeren_framework.types.RouteNodeType
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.latLngAlt.LatLng

/**
 * A junction of the trail network (a row of route_node), or the point where RouteFinder splits a
 * segment. Nodes compare by identity: the split nodes of one search share the id -1.
 */
class RouteNode(val id: Int, location: LatLng? = null) : IdentifiableEntity {

    var position: LatLng? = location

    var elevation: Double = 0.0

    /** The segments that start or end in this node. */
    val segments: MutableList<RouteSegment> = mutableListOf()

    /** Dijkstra state: the length of the shortest path found so far from the start. */
    var distance: Double = Double.MAX_VALUE

    /** Dijkstra state: the node before this one on that path. */
    var previous: RouteNode? = null

    var type: RouteNodeType = RouteNodeType.NORMAL

    override fun equalsById(other: IdentifiableEntity): Boolean = other is RouteNode && other.id == id

    /**
     * The lightest visible segment that joins this node and [other] directly, looked up among the
     * two nodes' own segments (which hold the halves of a split segment) and then [segments]. A
     * segment that is split at the moment is not taken whole: its halves stand for it.
     */
    fun segmentToNode(other: RouteNode, segments: List<RouteSegment>): RouteSegment? =
        (this.segments.asSequence() + other.segments + segments)
            .filter { !it.hidden && it.middleNode == null }
            .filter {
                (it.startNode === this && it.endNode === other) || (it.startNode === other && it.endNode === this)
            }
            .minByOrNull { it.weight }
}
