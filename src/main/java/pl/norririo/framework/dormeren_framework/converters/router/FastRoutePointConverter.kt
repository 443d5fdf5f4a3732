/*
 * Turns cursor rows into RoutePoint objects by resolving the route_point column positions into the
 * shared indexes list and passing the cursor with that list to the RoutePoint constructor. Every
 * convert path rebuilds indexes before building points, so the list always follows the getColumns
 * order. fastConvertToList reads the remaining rows and then closes the cursor.
 */
package pl.norririo.framework.dormeren_framework.converters.router

import android.database.Cursor

import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_database.extensions.removeTableName
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint

class FastRoutePointConverter : Converter<RoutePoint> {
    override fun convert(cursor: Cursor, entity: RoutePoint): Int =
        TODO("not implemented")

    /**
     * Each indexes entry is the cursor position of the name at the same place in this list, so
     * indexes[4] holds the id column, or -1 when the cursor lacks it.
     */
    fun getColumns(): List<String> {
        return mutableListOf(
            "route_point.latitude",
            "route_point.longitude",
            "route_point.elevation",
            "route_point.zoom",
            "route_point.id",
            "route_point.route_segment_id"
        )
    }

    private fun getIdIndex(cursor: Cursor): Int {
        return cursor.getColumnIndex("id")
    }


    override fun convertSingle(cursor: Cursor): RoutePoint {
        indexes = getColumns().map { cursor.getColumnIndex(it) }

        return RoutePoint(cursor, indexes)

    }

    override fun convertSingle(cursor: Cursor, entity: RoutePoint): RoutePoint {
        indexes = getColumns().map { cursor.getColumnIndex(it) }

        return RoutePoint(cursor, indexes)

    }

    override fun convertToList(cursor: Cursor, list: List<RoutePoint>): List<RoutePoint> {
        TODO("not implemented")
    }

    override fun fastConvertToList(cursor: Cursor): List<RoutePoint> {
        indexes = prepareIndexes(cursor, getColumns().map { it.removeTableName() })
        val list = mutableListOf<RoutePoint>()
        // Starts from the cursor's current position; a fresh cursor sits before the first row, so
        // all rows are read.
        while (cursor.moveToNext()) {
            list.add(RoutePoint(cursor, indexes))
        }
        cursor.close()
        return list
    }

    fun prepareIndexes(cursor: Cursor, columns: List<String>): List<Int> {
        return columns.map { cursor.getColumnIndex(it) }
    }

    protected var indexes: List<Int> = mutableListOf()
}
