package pl.norririo.framework.dormeren_database.sqlBuilder.route

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.InnerJoin

/**
 * Queries the segments of the trail network, optionally those of given trips with the direction
 * each trip takes them in.
 */
class RouteSegmentSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "route_segment.id"

    override fun getTableName(): String = "route_segment"

    private fun joinTrips() {
        joins.add(InnerJoin(
            table = "trip_has_route_segment",
            onFirstColumn = "trip_has_route_segment.route_segment_id",
            onSecondColumn = "route_segment.id"
        ))
    }

    /** The segment columns RouteSegmentConverter reads. */
    fun withAll(): RouteSegmentSqlBuilder = apply {
        listOf(
            "max_latitude", "max_longitude", "min_latitude", "min_longitude", "color", "distance",
            "node_end_id", "node_start_id", "zoom"
        ).forEach { columns.add("route_segment.$it") }
    }

    /** Whether the trip runs the segment end to start (trip_has_route_segment.reverse). */
    fun withReversed(): RouteSegmentSqlBuilder = apply {
        joinTrips()
        columns.add("trip_has_route_segment.reverse")
    }

    fun filterByTripId(func: (String) -> FilterOption): RouteSegmentSqlBuilder = apply {
        joinTrips()
        addFilterOption(func("trip_has_route_segment.trip_id"))
    }
}
