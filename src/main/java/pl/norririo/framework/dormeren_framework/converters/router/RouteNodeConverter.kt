/*
 * Fills RouteNode objects from route_node rows: createInstance makes a node for an id, and convert
 * copies elevation and position from the cursor through indexes, which follow the getColumns
 * order.
 */
package pl.norririo.framework.dormeren_framework.converters.router

import android.database.Cursor

import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_dormeren_framework.router.RouteNode
import pl.norririo.library.latLngAlt.LatLngAlt

open class RouteNodeConverter : ConverterImpl<RouteNode>() {

    override fun getColumns(): MutableList<String> {
        return mutableListOf("route_node.elevation",
            "route_node.latitude",
            "route_node.longitude")
    }

    override fun createInstance(id: Int): RouteNode {
        return RouteNode(id = id)
    }

    override fun convert(cursor: Cursor, entity: RouteNode): Int {
        if (indexes[0] != -1) {
            entity.elevation = cursor.getDouble(indexes[0])
        }
        val latitude = if (indexes[1] != -1) cursor.getDouble(indexes[1]) else 0.0
        val longitude = if (indexes[2] != -1) cursor.getDouble(indexes[2]) else 0.0

        // A zero coordinate, which is also what a missing column gives, leaves position unset, so
        // a node lying exactly on the equator gets none.
        if (latitude != 0.0 && longitude != 0.0) {
            entity.position = LatLngAlt.create(latitude, longitude)
        }

        // Matches the three columns in getColumns.
        return 3
    }


}
