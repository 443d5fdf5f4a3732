/*
 * Room DAO for GPX trips that inherits the segment and point operations. Saving writes the trip
 * row, stamps its generated id on each segment, then stores segments and their points in one
 * transaction. Deleting removes the trip row and its segments tagged "GPX". Reads return trips
 * alone or joined with their segments.
 */
package pl.dormeren.amistad.pttk.userdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.GpxTripModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.GpxTripWithSegmentsModel

@Dao
interface GpxTripDao : SegmentDao {

    /**
     * REPLACE means a trip whose id already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(gpxTrip: GpxTripModel): Long

    /**
     * Inserts the trip, then its segments with points linked to the new trip id.
     */
    @Transaction
    fun insert(gpxTrip: GpxTripWithSegmentsModel): Long {
        val gpxId = insert(gpxTrip.trip)

        // This has to follow the trip insert, because the id exists only once the trip row is
        // written.
        gpxTrip.segments.forEach { it.segment.tripId = gpxId }
        insertSegmentsWithPoints(gpxTrip.segments)
        return gpxId
    }

    @Transaction
    @Query("SELECT * FROM gpx_trips WHERE id = :id")
    fun getGpxTripWithSegments(id: Long): GpxTripWithSegmentsModel

    @Transaction
    @Query("SELECT * FROM GPX_trips")
    fun getGpxTrips(): List<GpxTripModel>

    @Transaction
    @Query("SELECT * FROM GPX_trips")
    fun getGpxTripsWithSegments(): List<GpxTripWithSegmentsModel>

    @Transaction
    @Query("DELETE FROM gpx_trips WHERE id=:id")
    fun removeGpx(id: Long)

    @Transaction
    fun removeTripCascade(gpxId: Long) {
        removeGpx(gpxId)
        // Segments are matched by trip id and the "GPX" tag, so segments of a user trip with the
        // same numeric id are left in place.
        removeSegments(gpxId, "GPX")
    }
}
