package pl.norririo.framework.core_dormeren_framework.router

import android.database.Cursor
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint
import pl.norririo.framework.core_dormeren_framework.router.navigation.RoutePointType

/**
 * A point of the trail network (a row of route_point) or of a found route.
 */
class RoutePoint(
    override val latitude: Double,
    override val longitude: Double,
    override val elevation: Double = 0.0,
    override val zoom: Int = 0,
    override val id: Int = 0,
    override val segmentId: Int = 0
) : MapPoint {

    /**
     * Reads the columns at [indexes], given in the order latitude, longitude, elevation, zoom, id,
     * route_segment_id; an index of -1 (column not in the query) reads as 0.
     */
    constructor(cursor: Cursor, indexes: List<Int>) : this(
        cursor.doubleAt(indexes[0]),
        cursor.doubleAt(indexes[1]),
        cursor.doubleAt(indexes[2]),
        cursor.intAt(indexes[3]),
        cursor.intAt(indexes[4]),
        cursor.intAt(indexes[5])
    )

    /**
     * Role of the point on a route; RouteFinder and Route mark junctions, start and finish.
     */
    var type: RoutePointType = RoutePointType.NORMAL

    /** The point as a Google Maps coordinate. */
    val latLong: LatLng
        get() = LatLng(latitude, longitude)
}

private fun Cursor.doubleAt(index: Int): Double = if (index < 0) 0.0 else getDouble(index)

private fun Cursor.intAt(index: Int): Int = if (index < 0) 0 else getInt(index)
