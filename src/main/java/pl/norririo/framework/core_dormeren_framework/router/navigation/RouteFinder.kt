/*
 * Finds a path over a network of RouteSegment edges and turns it into a Route of points. findRoute
 * snaps the start and destination to their nearest segments. If both land on one segment it walks
 * that segment's points directly; otherwise it splits both segments at the snapped points and runs
 * a shortest-distance search between the two split nodes. The search writes distance, previous and
 * type into the shared RouteNode objects and reads middleNode on segments, so each call resets
 * those fields first and clears the splits afterwards. The chain of previous links is then turned
 * into ordered points, with crossing points tagged CROSS.
 */
package pl.norririo.framework.core_dormeren_framework.router.navigation

import pl.norririo.framework.core_dormeren_framework.router.RouteNode
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.click.PositionFinder
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.core_dormeren_framework.types.RouteNodeType
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Every search runs over the segments list given here, and findRoute changes the segments' weight
 * and middleNode and their nodes' search fields in place.
 */
class RouteFinder(private val segments: List<RouteSegment>) {

    private val positionFinder: PositionFinder = PositionFinder

    /**
     * Returns null when there are no segments or when the search examines no edge leading into the
     * destination.
     */
    fun findRoute(start: LatLngAlt, destination: LatLngAlt): Route? {

        if (segments.isEmpty()) return null

        // The set drops duplicates, since neighbouring segments share end nodes; it may hold null
        // for segments without a middle node, which is filtered out before the search.
        val nodes = HashSet<RouteNode?>()

        for (routeSegment in segments) {

            // Weights are reset to the plain distance on each call, so the search cost is segment
            // length.
            routeSegment.weight = routeSegment.distance

            nodes.add(routeSegment.startNode)
            nodes.add(routeSegment.endNode)
            nodes.add(routeSegment.middleNode)

        }

        val closestPointToStartLocation = positionFinder.findNearestPoint(start, this.segments)

        // The segment is chosen by distance to the snapped point, and segmentClosestToLocation
        // ignores hidden segments.
        val startSegment: RouteSegment = segmentClosestToLocation(closestPointToStartLocation)

        val closestPointToFinishLocation = positionFinder.findNearestPoint(destination, this.segments)

        val finishSegment: RouteSegment = segmentClosestToLocation(closestPointToFinishLocation)

        // Clears any split left from an earlier call, so the same-segment check and the new splits
        // start from whole segments.
        startSegment.middleNode = null
        finishSegment.middleNode = null

        // If destination and start point is on the same segment
        return if (startSegment.id == finishSegment.id) {

            // The same-segment case skips the graph search and uses the snapped points directly.
            findRouteInTheSameSegment(startSegment, closestPointToStartLocation, closestPointToFinishLocation)
        } else {

            // The split nodes are created after nodes was collected, so the search initialises
            // them through its start and destination arguments.
            val startPoint = startSegment.splitInPoint(closestPointToStartLocation)
            val finishPoint = finishSegment.splitInPoint(closestPointToFinishLocation)

            val newRoute = findRouteFromNodeToNode(nodes.filterNotNull(), startPoint, finishPoint)

            // Clean down splits
            startSegment.middleNode = null
            // Clearing after the search leaves whole segments for the next call and for oppositeTo
            // and weightFromNode.
            finishSegment.middleNode = null

            newRoute
        }
    }

    /**
     * Dijkstra-style search with a linear-scan queue; it records each node's best distance and
     * predecessor, then rebuilds the path from destination back to start.
     */
    private fun findRouteFromNodeToNode(nodes: List<RouteNode>, start: RouteNode, destination: RouteNode): Route? {

        // Every node is reset because distance, previous and type persist on the same objects from
        // earlier searches.
        for (node in nodes) {
            node.distance = Double.MAX_VALUE
            node.previous = null
            node.type = RouteNodeType.NORMAL
        }

        start.distance = 0.0
        start.type = RouteNodeType.START

        // Marking the destination FINISH keeps it out of the queue, because only NORMAL nodes are
        // queued, so the search never expands from it.
        destination.distance = Double.MAX_VALUE
        destination.type = RouteNodeType.FINISH

        val nodesList: MutableList<RouteNode?> = ArrayList()
        var foundEdges = 0

        nodesList.add(start)

        while (nodesList.size > 0) {

            val lowestWeightNode = extractNodeWithLowestDistance(nodesList)

            nodesList.remove(lowestWeightNode)

            if (lowestWeightNode != null) {
                // Foreach segment possible edges
                for (segment in lowestWeightNode.segments) {

                    // Skip hidden edges
                    if (segment.hidden)
                        continue

                    val oppositeNode = segment.oppositeTo(lowestWeightNode.id) ?: continue

                    // A split segment costs only the part between its middle node and the current
                    // node.
                    val edgeFromU = weightFromNode(segment, lowestWeightNode)
                    val totalDistance = lowestWeightNode.distance + edgeFromU
                    if (totalDistance < oppositeNode.distance) {

                        oppositeNode.distance = totalDistance
                        oppositeNode.previous = lowestWeightNode

                        // START and FINISH nodes are never queued here; contains keeps a node from
                        // being queued twice.
                        if (oppositeNode.type == RouteNodeType.NORMAL && !nodesList.contains(oppositeNode))
                            nodesList.add(oppositeNode)
                    }

                    // Counts every examined edge into the finish, whether or not it improved the
                    // finish distance.
                    if (oppositeNode.type == RouteNodeType.FINISH)
                        foundEdges++

                }
            }

            // The search stops once as many edges into the finish have been seen as the finish has
            // segments, even with nodes still queued; a finish with 2 segments stops after the
            // second such edge.
            if (foundEdges == destination.segments.size)
                break

        }

        // If is found edge to destination node
        if (foundEdges > 0) {

            // The list is reused to hold the path from destination back to start, following
            // previous links.
            nodesList.clear()

            var node: RouteNode? = destination

            while (node != null) {
                nodesList.add(node)
                node = node.previous
            }

            val routePoints = ArrayList<RoutePoint>()

            // Create route points
            var i = nodesList.size - 1

            // Walks from the list's end, so each pair is in travel order: path S, A, F is stored
            // as [F, A, S]; i = 2 gives S to A and i = 1 gives A to F.
            while (i >= 1) {

                // Search commons edges from node -1 to node (array is from end to start)
                val startNode = nodesList[i] as RouteNode
                val endNode = nodesList[i - 1] as RouteNode

                val segment = startNode.segmentToNode(endNode, this.segments)

                if (segment != null) {

                    // The copy lets the last point be removed without changing the list returned
                    // for the segment.
                    val pointsToAdd = ArrayList(pointsFromNodeToNode(segment, startNode))

                    // Every pair but the last drops its final point, which the next pair's first
                    // point repeats at the shared node.
                    if (i > 1 && pointsToAdd.size > 1) {
                        pointsToAdd.removeAt(pointsToAdd.size - 1)
                    }

                    // Every pair but the first has its first point, where two segments meet,
                    // marked CROSS.
                    if (i < nodesList.size - 1) {
                        val atTheCrossroads = pointsToAdd[0]
                        atTheCrossroads.type = RoutePointType.CROSS
                    }

                    routePoints.addAll(pointsToAdd)
                }

                i--
            }


            return Route.from(routePoints)
        } else return null
    }

    /**
     * The destination is projected onto the start's closest segment; no search across segments is
     * done.
     */
    fun findRouteInTrip(start: LatLngAlt, destination: LatLngAlt): Route? {

        val startSegment = segmentClosestToLocation(start)

        return findRouteInTheSameSegment(startSegment, start, destination)
    }

    /**
     * Builds a route along one segment's currentPoints: projected start, the vertices passed,
     * projected finish. closestSubSegmentIndexToPoint must return at least 1, since index i stands
     * for the piece between points i-1 and i.
     */
    private fun findRouteInTheSameSegment(startSegment: RouteSegment, start: LatLngAlt, destination: LatLngAlt): Route? {

        var posStart: Int = startSegment.closestSubSegmentIndexToPoint(start)
        var posFinish = startSegment.closestSubSegmentIndexToPoint(destination)

        val startPoint = start.closestPointBetween(
            startSegment.currentPoints[posStart],
            startSegment.currentPoints[posStart - 1]
        )

        val finishPoint = destination.closestPointBetween(
            startSegment.currentPoints[posFinish],
            startSegment.currentPoints[posFinish - 1]
        )

        val routePoints: MutableList<RoutePoint> = ArrayList()

        // Add starting point
        routePoints.add(RoutePoint(startPoint.latitude, startPoint.longitude, id = -1))

        // Both ends on one sub-segment: go straight from start to finish
        if (posFinish == posStart) {
            routePoints.add(RoutePoint(finishPoint.latitude, finishPoint.longitude, id = -1))
            return Route.from(routePoints)
        }

        // Normalize points
        if (posFinish > posStart)
            // Turns sub-segment indexes into the vertices to pass: posStart 2 and posFinish 5 give
            // points 2, 3, 4; posStart 5 and posFinish 2 give 4, 3, 2.
            posFinish--
        else
            posStart--

        // Add points between segment points
        var i = posStart
        // The loop stops before posFinish, which is added after it.
        while (i != posFinish) {
            routePoints.add(startSegment.currentPoints[i])
            i = if (posStart < posFinish) i + 1 else i - 1
        }

        // Always add last point
        routePoints.add(startSegment.currentPoints[posFinish])

        // Add final point
        routePoints.add(RoutePoint(finishPoint.latitude, finishPoint.longitude, id = -1))

        return Route.from(routePoints)
    }

    /**
     * Linear search over non-hidden segments for the smallest distanceToPoint; ties keep the
     * first. At least one non-hidden segment is needed, otherwise filteredSegments[0] throws.
     */
    private fun segmentClosestToLocation(location: LatLngAlt): RouteSegment {

        // -1 means no distance seen yet, so the first visible segment is always taken.
        var minimumDistance = -1.0
        var minimumIndex = 0
        var i = 0

        val filteredSegments = ArrayList<RouteSegment>()

        // Filter hidden paths
        for (segment in segments) {
            if (!segment.hidden)
                filteredSegments.add(segment)
        }

        for (segment in filteredSegments) {

            val distance = segment.distanceToPoint(location)

            if (distance < minimumDistance || minimumDistance < 0) {
                minimumDistance = distance
                minimumIndex = i
            }

            i++
        }

        return filteredSegments[minimumIndex]
    }

    /**
     * On a split segment every node but the middle one sees the middle node, and the middle node
     * gets null; otherwise start and end see each other, and a node on neither end gets null.
     */
    private fun RouteSegment.oppositeTo(nodeId: Int): RouteNode? {
        if (middleNode != null){
            return if (middleNode?.id == nodeId) null else middleNode
        }

        if (startNode != null && startNode!!.id == nodeId)
            return endNode
        if (endNode != null && endNode!!.id == nodeId)
            return startNode

        return null
    }

    /**
     * Ties keep the earlier entry; an empty list returns null, and the !! requires that no entry
     * is null.
     */
    private fun extractNodeWithLowestDistance(nodes: List<RouteNode?>): RouteNode? {
        var lowestDistanceNode: RouteNode? = null

        for (node in nodes) {
            if (lowestDistanceNode == null || node!!.distance < lowestDistanceNode.distance) {
                lowestDistanceNode = node
            }
        }

        return lowestDistanceNode
    }

    // W zależności od punktu startowego zwaraca wagę krawędzi
    private fun weightFromNode(segment: RouteSegment, node: RouteNode): Double {

        if (segment.middleNode == null) return segment.weight

        // Uses the weight of the segment linking the middle node to this node; if segmentToNode
        // finds none, the whole segment's weight is used.
        val newSegment = segment.middleNode!!
            .segmentToNode(node, this.segments)
            ?: return segment.weight

        return newSegment.weight
    }

    // W zależności od punktu startowego oraz krawędzi zwraca punkty danego segmentu
    private fun pointsFromNodeToNode(segment: RouteSegment, firstNode: RouteNode): List<RoutePoint> {
        // Points come out in travel order: as stored when firstNode is the start node, reversed
        // otherwise, including when startNode is null.
        return if (segment.startNode != null && segment.startNode!!.id == firstNode.id) {
            segment.currentPoints
        } else {
            segment.currentPoints.reversed()
        }
    }
}
