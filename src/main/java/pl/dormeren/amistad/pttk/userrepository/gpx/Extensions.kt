/*
 * Converts router-side GPX segments and map points into database models for storage.
 * SegmentWithPointsModel.fromSegment first builds the SegmentModel through
 * SegmentModel.fromSegment, then fills segmentPoints by converting each point in its list order.
 */
package pl.dormeren.amistad.pttk.userrepository.gpx

import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint
import pl.norririo.framework.core_dormeren_framework.router.segment.GpxSegment
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.PointModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.SegmentModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.SegmentWithPointsModel

/**
 * Every point model gets id 0 whatever the source. Its segmentId is copied from the map point
 * itself, not taken from the enclosing segment.
 */
fun PointModel.Companion.fromMapPoint(mapPoint: MapPoint) =
    PointModel(
        id = 0,
        latitude = mapPoint.latitude,
        longitude = mapPoint.longitude,
        elevation = mapPoint.elevation,
        zoom = mapPoint.zoom,
        segmentId = mapPoint.segmentId
    )

/**
 * The type is fixed to "GPX", the value the repository filters on when it reads segments back.
 */
fun SegmentModel.Companion.fromSegment(gpxSegment: GpxSegment) =
    SegmentModel(
        id = gpxSegment.id,
        isReversed = gpxSegment.isReversed,
        zoom = gpxSegment.zoom,
        tripId = gpxSegment.tripId,
        type = "GPX"
    )

fun SegmentWithPointsModel.Companion.fromSegment(gpxSegment: GpxSegment) =
    SegmentWithPointsModel(
        SegmentModel.fromSegment(gpxSegment)
    ).apply {
        // Points are assigned after construction through apply, keeping the order of
        // gpxSegment.points.
        segmentPoints = gpxSegment.points.map { PointModel.fromMapPoint(it) }
    }
