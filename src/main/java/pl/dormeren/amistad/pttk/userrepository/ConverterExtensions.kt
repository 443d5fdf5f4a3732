/*
 * Extension functions that convert Room row models to repository and router types, and back.
 * Segments convert on two levels: each PointModel becomes a RoutePoint inside a GpxSegment, and in
 * reverse each MapPoint becomes a PointModel under a SegmentModel whose trip id and type the
 * caller supplies. The trip-with-segments converters drive the segment ones. They tag segments
 * "GPX" when saving and keep only "GPX" segments when loading.
 */
package pl.dormeren.amistad.pttk.userrepository

import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint
import pl.norririo.framework.core_dormeren_framework.router.segment.GpxSegment
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.PointModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.SegmentModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.GpxTripModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.GpxTripWithSegmentsModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.SegmentWithPointsModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip.UserTripModel
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTrip
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTripWithSegments
import pl.dormeren.amistad.pttk.userrepository.userTrip.entity.UserTrip

/**
 * Renames fields on the way: distance becomes length, items becomes itemIds, and lat/lng become
 * latitude/longitude.
 */
fun UserTripModel.toUserTrip(): UserTrip = UserTrip(
    tripId = this.id,
    name = this.tripName,
    duration = this.duration,
    length = this.distance,
    code = this.code,
    itemIds = this.items,
    latitude = this.lat,
    longitude = this.lng
)


/**
 * Every stored segment comes back as a GpxSegment, whatever its type column holds.
 */
fun SegmentWithPointsModel.toMapSegment(): MapSegment{
    return this.toGpxSegment()
}

fun SegmentWithPointsModel.toGpxSegment(): GpxSegment{
    val mapPointList = segmentPoints.map { it.toMapPoint() }

    return GpxSegment(
        this.segment.id,
        this.segment.isReversed,
        this.segment.zoom,
        this.segment.tripId,
        mapPointList
    )
}

/**
 * Point ids and segmentIds are copied unchanged from each MapPoint. Only the segment's tripId and
 * type come from the arguments.
 */
fun MapSegment.toSegmentWithPointsModel(tripId: Long, type: String): SegmentWithPointsModel{
    val pointModels = this.points.map { it.toPointModel() }

    return SegmentWithPointsModel(
        SegmentModel(
            id = this.id,
            isReversed = this.isReversed,
            zoom = this.zoom,
            tripId = tripId,
            type = type
        ),
        pointModels
    )
}

fun MapPoint.toPointModel(): PointModel{

    return PointModel(
        id = id,
        latitude = latitude,
        longitude = longitude,
        elevation = elevation,
        zoom = zoom,
        segmentId = segmentId
    )
}

/**
 * Builds a RoutePoint as the concrete MapPoint and copies all six fields one to one.
 */
fun PointModel.toMapPoint(): MapPoint{

    val mappedPoint = RoutePoint(
        latitude = latitude,
        longitude = longitude,
        elevation = elevation,
        zoom = zoom,
        id = id,
        segmentId = segmentId,
    )

    return mappedPoint
}

fun GpxTripModel.toGpxTrip(): GpxTrip{
    return GpxTrip(
        this.id,
        this.name,
        this.length,
        this.duration
    )
}

fun GpxTrip.toModel(): GpxTripModel{
    return GpxTripModel(
        id = this.id,
        name = this.name,
        length = this.length,
        duration = this.duration
    )
}

/**
 * Segments whose type is anything but "GPX" are dropped. A trip whose segments all have another
 * type therefore loads with an empty list.
 */
fun GpxTripWithSegmentsModel.toGpxTripWithSegments(): GpxTripWithSegments{

    return GpxTripWithSegments(
            this.trip.toGpxTrip(),
        this.segments
            .filter{it.segment.type == "GPX"}
            .map { it.toGpxSegment() }
    )

}

fun GpxTripWithSegments.toModel(): GpxTripWithSegmentsModel{

    val mappedTrip = this.gpxTrip.toModel()
    // Each segment is tagged "GPX" so that toGpxTripWithSegments keeps it when reading back. Its
    // tripId comes from the trip's own id, converted to Long.
    val mappedSegments = this.segments.map{
            it -> it.toSegmentWithPointsModel(
        tripId = mappedTrip.id.toLong(),
        type = "GPX")
    }


    return GpxTripWithSegmentsModel(mappedTrip, mappedSegments)
}
