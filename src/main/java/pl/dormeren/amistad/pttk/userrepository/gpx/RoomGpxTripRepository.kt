/*
 * Stores and reads GPX trips through a GpxTripDao, which is the class's only state. Writes turn
 * repository entities into database models, using the Extensions converters for segments and
 * toModel for full trips. Reads map the DAO results back with toGpxTrip or toGpxTripWithSegments.
 * Each method makes exactly one DAO call and returns its result without further checks.
 */
package pl.dormeren.amistad.pttk.userrepository.gpx

import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.segment.GpxSegment
import pl.dormeren.amistad.pttk.userdatabase.dao.GpxTripDao
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.GpxTripModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.SegmentWithPointsModel
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTrip
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTripWithSegments
import pl.dormeren.amistad.pttk.userrepository.toGpxTrip
import pl.dormeren.amistad.pttk.userrepository.toGpxTripWithSegments
import pl.dormeren.amistad.pttk.userrepository.toModel

class RoomGpxTripRepository(
    private val dao: GpxTripDao
) : GpxTripRepository{

    override fun getTripWithSegments(id: Long): GpxTripWithSegments {
        return dao.getGpxTripWithSegments(id).toGpxTripWithSegments()
    }

    /**
     * Returns whatever Long the DAO insert gives back for the full trip model.
     */
    override fun saveTrip(gpxTrip: GpxTripWithSegments): Long {
        return dao.insert(gpxTrip.toModel())
    }

    /**
     * The segment and all its points go to the DAO as one SegmentWithPointsModel.
     */
    override fun saveSegment(segment: GpxSegment): Long {
        val segmentModel = SegmentWithPointsModel.fromSegment(segment)
        return dao.insert(segmentModel)
    }

    /**
     * Builds one model per segment in input order, so an empty list sends an empty list. The DAO
     * gets the whole list in one call, and its returned list is passed on unchanged.
     */
    override fun saveSegments(segments: List<GpxSegment>): List<Long> {
        val segmentsModels = segments.map { SegmentWithPointsModel.fromSegment(it) }
        return dao.insertSegmentsWithPoints(segmentsModels)
    }

    /**
     * This overload copies only id, length, duration and name, because a GpxTrip carries no
     * segments.
     */
    override fun saveTrip(gpxTrip: GpxTrip): Long {
        val tripModel = GpxTripModel(
            id = gpxTrip.id,
            length = gpxTrip.length,
            duration = gpxTrip.duration,
            name = gpxTrip.name
        )
        return dao.insert(tripModel)
    }

    override fun getTrips(): List<GpxTrip> {
        return dao.getGpxTrips().map { it.toGpxTrip() }
    }

    /**
     * What gets removed beyond the trip itself is decided inside removeTripCascade.
     */
    override fun removeTrip(gpxId: Long) {
        dao.removeTripCascade(gpxId)
    }

    /**
     * Segments and points are rebuilt field by field here instead of through
     * toGpxTripWithSegments. As there, only segments stored with type "GPX" are kept. Point order
     * follows segmentPoints.
     */
    override fun getTripsWithSegments(): List<GpxTripWithSegments> {
        return dao.getGpxTripsWithSegments().map {
            GpxTripWithSegments(
                gpxTrip = it.trip.toGpxTrip(),
                segments = it.segments.filter { it.segment.type == "GPX" }.map {
                    GpxSegment(
                        id = it.segment.id,
                        isReversed = it.segment.isReversed,
                        zoom = it.segment.zoom,
                        tripId = it.segment.tripId,
                        segmentPoints = it.segmentPoints.map {
                            // The fifth RoutePoint argument is passed by position as a fixed 0
                            // rather than read from the stored point.
                            RoutePoint(
                                latitude = it.latitude,
                                longitude = it.longitude,
                                elevation = it.elevation,
                                zoom = it.zoom,
                                0,
                                segmentId = it.segmentId
                            )
                        }
                    )
                }
            )
        }
    }
}
