/*
 * Builds queries over route_point whose rows always come sorted by segment id, then by point id,
 * because the init block adds both sort options before any other call. withAll appends six
 * columns, and filterBySegmentId restricts rows through the caller's lambda.
 */
package pl.norririo.framework.dormeren_database.sqlBuilder.route

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption

/**
 * Queries the points of the trail network, in path order (by segment, then point id).
 */
class RoutePointSqlBuilder : BaseSqlBuilder() {

    init {
        addSortOption(SortOption.ASC("route_point.route_segment_id"))
        addSortOption(SortOption.ASC("route_point.id"))
    }

    override fun idColumn(): String = "route_point.id"

    override fun getTableName(): String = "route_point"

    /** latitude, longitude, elevation, zoom, id, route_segment_id. */
    fun withAll(): RoutePointSqlBuilder = apply {
        listOf("latitude", "longitude", "elevation", "zoom", "id", "route_segment_id").forEach {
            columns.add("route_point.$it")
        }
    }

    fun filterBySegmentId(func: (String) -> FilterOption): RoutePointSqlBuilder = apply {
        addFilterOption(func("route_point.route_segment_id"))
    }

    /**
     * Returns this builder typed as RoutePointSqlBuilder so chaining keeps its methods; the fixed
     * sort from init keeps each page in the same row order.
     */
    override fun withLimitAndOffset(limit: Int, offset: Int): RoutePointSqlBuilder =
        apply { super.withLimitAndOffset(limit, offset) }
}
