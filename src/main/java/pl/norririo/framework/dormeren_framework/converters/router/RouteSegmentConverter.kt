/*
 * Fills RouteSegment objects from a row that joins route_segment with trip_has_route_segment.
 * createInstance makes a segment for an id, and convert copies the bounding box, color, distance,
 * node ids, zoom and reverse flag through indexes that follow the getColumns order. A column
 * absent from the cursor has index -1 and leaves its field untouched, except the coordinates,
 * which fall back to 0.0.
 */
package pl.norririo.framework.dormeren_framework.converters.router

import android.database.Cursor

import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.library.latLngAlt.LatLng

open class RouteSegmentConverter : ConverterImpl<RouteSegment>() {
    override fun getColumns(): MutableList<String> {
        return mutableListOf("route_segment.max_latitude",
            "route_segment.max_longitude",
            "route_segment.min_latitude",
            "route_segment.min_longitude",
            "route_segment.color",
            "route_segment.distance",
            "route_segment.node_end_id",
            "route_segment.node_start_id",
            "route_segment.zoom",
            "trip_has_route_segment.reverse")
    }

    override fun createInstance(id: Int): RouteSegment {
        return RouteSegment(id = id)
    }

    override fun convert(cursor: Cursor, entity: RouteSegment): Int {
        val maxLatitude = if (indexes[0] != -1) cursor.getDouble(indexes[0]) else 0.0
        val maxLongitude = if (indexes[1] != -1) cursor.getDouble(indexes[1]) else 0.0
        val minLatitude = if (indexes[2] != -1) cursor.getDouble(indexes[2]) else 0.0
        val minLongitude = if (indexes[3] != -1) cursor.getDouble(indexes[3]) else 0.0
        if (indexes[4] != -1) {
            entity.color = cursor.getInt(indexes[4])
        }
        // A zero or missing corner coordinate gives an inverted box, with the southwest corner at
        // 90,180 and the northeast corner at -90,-180, so min_latitude 0.0 with min_longitude 20.0
        // still yields southwest 90,180.
        if (minLatitude == 0.0 || minLongitude == 0.0) {
            entity.southWest = LatLng.create(90.0, 180.0)
        } else {
            entity.southWest = LatLng.create(minLatitude, minLongitude)
        }
        if (maxLatitude == 0.0 || maxLongitude == 0.0) {
            entity.northEast = LatLng.create(-90.0, -180.0)
        } else {
            entity.northEast = LatLng.create(maxLatitude, maxLongitude)
        }
        if (indexes[5] != -1) {
            entity.distance = cursor.getDouble(indexes[5])
        }
        if (indexes[6] != -1) {
            entity.endNodeId = cursor.getInt(indexes[6])
        }
        if (indexes[7] != -1) {
            entity.startNodeId = cursor.getInt(indexes[7])
        }
        if (indexes[8] != -1) {
            entity.zoom = cursor.getInt(indexes[8])
        }
        if (indexes[9] != -1) {
            // Any nonzero value counts as reversed, e.g. 1 gives true and 0 gives false.
            entity.reversed = cursor.getInt(indexes[9]) != 0
        }

        // Matches the ten columns in getColumns.
        return 10
    }

}
