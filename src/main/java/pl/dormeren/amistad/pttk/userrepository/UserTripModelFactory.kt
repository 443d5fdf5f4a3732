package pl.dormeren.amistad.pttk.userrepository

import pl.dormeren.amistad.pttk.userdatabase.databaseModel.PointModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.SegmentModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.SegmentWithPointsModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip.UserTripModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip.UserTripWithSegmentsModel
import pl.dormeren.amistad.pttk.userrepository.userTrip.networkEntity.model.NetworkUserTrip

/**
 * Builds the rows of a trip fetched by [code]. Coordinates come as [longitude, latitude,
 * elevation?] (GeoJSON order); the trip is placed at its first point. Ids stay 0 so the database
 * generates them, and the segments are typed "USER".
 */
fun UserTripWithSegmentsModel.Companion.from(networkTrip: NetworkUserTrip, code: String): UserTripWithSegmentsModel {
    val data = networkTrip.data
    val segments = data.segments.map { segment ->
        SegmentWithPointsModel(
            SegmentModel(id = 0, isReversed = segment.rev != 0, zoom = 0, tripId = networkTrip.id, type = "USER"),
            segment.coordinates.map {
                PointModel(
                    id = 0,
                    latitude = it[1],
                    longitude = it[0],
                    elevation = it.getOrElse(2) { 0.0 },
                    zoom = 0,
                    segmentId = 0
                )
            }
        )
    }
    val start = segments.firstOrNull()?.segmentPoints?.firstOrNull()
    val trip = UserTripModel(
        id = networkTrip.id,
        tripName = data.title,
        duration = data.duration,
        distance = data.length,
        lat = start?.latitude ?: 0.0,
        lng = start?.longitude ?: 0.0,
        code = code,
        items = data.items.map { it.id }
    )
    return UserTripWithSegmentsModel(trip, segments)
}
