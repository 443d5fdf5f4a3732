package library.amistad.pl.recorder

import androidx.room.TypeConverter

import library.amistad.pl.recorder.point.PointConverter
import library.amistad.pl.recorder.point.RoutePoint

/**
 * Stores a route's points as JSON text in the RecordedRoute table.
 */
class routeRecorderDbConverters {

    @TypeConverter
    fun toPoints(pointsJson: String): List<RoutePoint> = PointConverter.toPoints(pointsJson)

    @TypeConverter
    fun fromPoints(points: List<RoutePoint>): String = PointConverter.fromPoints(points)
}
