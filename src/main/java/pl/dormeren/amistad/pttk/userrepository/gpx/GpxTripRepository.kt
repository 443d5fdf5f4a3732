package pl.dormeren.amistad.pttk.userrepository.gpx

import pl.norririo.framework.core_dormeren_framework.router.segment.GpxSegment
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTrip
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTripWithSegments

/**
 * The user's imported GPX trips and their segments. Calls block, so callers run them off the main
 * thread.
 */
interface GpxTripRepository {
    fun getTripWithSegments(id: Long): GpxTripWithSegments

    /**
     * Saves the trip with its segments; returns the trip id.
     */
    fun saveTrip(gpxTrip: GpxTripWithSegments): Long

    fun saveTrip(gpxTrip: GpxTrip): Long

    fun saveSegment(segment: GpxSegment): Long

    fun saveSegments(segments: List<GpxSegment>): List<Long>

    fun getTrips(): List<GpxTrip>

    /**
     * Removes the trip and its segments.
     */
    fun removeTrip(gpxId: Long)

    fun getTripsWithSegments(): List<GpxTripWithSegments>
}
