/*
 * Assembles routing data from the database by combining three sub-repositories for route points,
 * segments and nodes. loadRouterIngredients zips every node, point and segment together with
 * per-segment styles, and bundles them through the overridable createRouterIngredients.
 * loadRouterIngredientsByTripId instead loads one trip's segments and, one segment at a time,
 * attaches its start node, end node and points to it.
 */
package pl.norririo.framework.dormeren_framework.repository

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import pl.norririo.framework.core_dormeren_framework.router.RouteNode
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.RouterIngredients
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.core_dormeren_framework.router.style.SegmentStyle
import pl.norririo.framework.dormeren_database.sqlBuilder.route.RouteNodeSqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.route.RoutePointSqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.route.RouteSegmentSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.router.FastRoutePointConverter
import pl.norririo.framework.dormeren_framework.converters.router.RouteNodeConverter
import pl.norririo.framework.dormeren_framework.converters.router.RouteSegmentConverter
import pl.norririo.framework.dormeren_framework.repository.router.RouteNodeRepository
import pl.norririo.framework.dormeren_framework.repository.router.RoutePointRepository
import pl.norririo.framework.dormeren_framework.repository.router.RouteSegmentRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

open class RouterRepository {

    /**
     * Points use FastRoutePointConverter, and segments and nodes use their matching converters.
     * Each sub-repository supplies the getAndConvertItem(s) extensions used below through
     * with(...).
     */
    private val routePointRepository = RoutePointRepository(FastRoutePointConverter())
    private val routeSegmentRepository = RouteSegmentRepository(RouteSegmentConverter())
    private val routeNodeRepository = RouteNodeRepository(RouteNodeConverter())

    /**
     * Single.zip waits for all four loads and fails if any one of them fails. The arguments passed
     * to createRouterIngredients are in a different order from the zip, with points first.
     */
    fun loadRouterIngredients(): Single<RouterIngredients> {
        return Single.zip(
            loadNodes(RouteNodeSqlBuilder().withAll()),
            loadPoints(RoutePointSqlBuilder()),
            loadSegments(RouteSegmentSqlBuilder().withAll()),
            loadSegmentColorsFromParams()
        ) { nodes, points, segments, segmentStyles ->
            createRouterIngredients(points, nodes, segments, segmentStyles)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Open so subclasses can build a different RouterIngredients from the same loaded data.
     */
    open fun createRouterIngredients(
        points: List<RoutePoint>,
        nodes: List<RouteNode>,
        segments: List<RouteSegment>,
        segmentStyles: HashMap<Int, List<SegmentStyle>>
    ): RouterIngredients {
        return RouterIngredients(points, nodes, segments, segmentStyles)
    }

    private fun loadSegmentColorsFromParams(): Single<HashMap<Int, List<SegmentStyle>>> {
        return routeSegmentRepository.loadSegmentToSegmentStyles()
    }

    fun loadRouterIngredientsByTripId(id: Int): Single<List<RouteSegment>> {
        // Both builders are created once and re-filtered for every segment inside concatMap.
        val nodesBuilder = RouteNodeSqlBuilder().withAll()
        val pointsBuilder = RoutePointSqlBuilder().withAll()
        // concatMap processes segments strictly one after another, so the resulting list keeps the
        // order in which the segment query returned them.
        return loadSegments(RouteSegmentSqlBuilder().withAll().filterByTripId { FilterOption.EQ(it, id) })
            .flatMapObservable { Observable.fromIterable(it) }
            .concatMap { segment ->
                Single.zip(
                    with(routeNodeRepository) {
                        nodesBuilder
                            .filterById { FilterOption.EQ(it, segment.startNodeId) }
                            .buildSql(false)
                            .getAndConvertItem()
                    },
                    with(routeNodeRepository) {
                        nodesBuilder
                            .filterById { FilterOption.EQ(it, segment.endNodeId) }
                            .buildSql(false)
                            .getAndConvertItem()
                    },
                    with(routePointRepository) {
                        pointsBuilder
                            .filterBySegmentId { FilterOption.EQ(it, segment.id) }
                            .buildSql(false)
                            .getAndConvertItems()
                    },
                    { startNode, endNode, points ->
                        segment.apply {
                            this.startNode = startNode
                            this.endNode = endNode
                            this.points = points
                        }
                    }
                ).flatMapObservable { Observable.just(it) }
            }.toList()
    }

    private fun loadSegments(sqlBuilder: RouteSegmentSqlBuilder): Single<List<RouteSegment>> {
        // with(...) puts routeSegmentRepository in scope so its getAndConvertItems extension
        // applies to the built SQL.
        return with(this.routeSegmentRepository) {
            sqlBuilder
                .buildSql()
                .getAndConvertItems()
        }
    }

    private fun loadNodes(sqlBuilder: RouteNodeSqlBuilder): Single<List<RouteNode>> =
        with(routeNodeRepository) { sqlBuilder.buildSql().getAndConvertItems() }

    /**
     * Points are loaded through loadAllByChunks rather than through a single query.
     */
    private fun loadPoints(sqlBuilder: RoutePointSqlBuilder) = routePointRepository.loadAllByChunks(sqlBuilder)
}
