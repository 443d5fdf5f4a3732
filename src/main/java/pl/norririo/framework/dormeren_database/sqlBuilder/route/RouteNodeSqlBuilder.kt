package pl.norririo.framework.dormeren_database.sqlBuilder.route

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder

/**
 * Queries the nodes (junctions and ends) of the trail network.
 */
class RouteNodeSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "route_node.id"

    override fun getTableName(): String = "route_node"

    /** elevation, latitude, longitude (RouteNodeConverter's order). */
    fun withAll(): RouteNodeSqlBuilder = apply {
        columns.addAll(listOf("route_node.elevation", "route_node.latitude", "route_node.longitude"))
    }
}
