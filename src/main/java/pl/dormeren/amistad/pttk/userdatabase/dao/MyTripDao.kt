/*
 * Room DAO for user-planned trips, using the same segment and point operations as GPX trips but
 * with segments tagged "USER". Insert writes the trip, copies its generated id into every segment
 * and saves segments with points in one transaction. Reads come as a one-shot Single, as Flowables
 * that emit again when the queried tables change, or as a direct lookup of one trip with its
 * segments.
 */
package pl.dormeren.amistad.pttk.userdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Flowable
import io.reactivex.Single

import pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip.UserTripModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip.UserTripWithSegmentsModel

@Dao
interface MyTripDao : SegmentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(myTrip: UserTripModel): Long

    /**
     * Inserts the trip, then its segments with points linked to the new trip id.
     */
    @Transaction
    fun insert(userTripWithSegments: UserTripWithSegmentsModel) {
        val userTripId = insert(userTripWithSegments.trip)

        userTripWithSegments.segments.forEach { it.segment.tripId = userTripId }
        // Unlike the GPX variant, this insert returns no id to the caller.
        insertSegmentsWithPoints(userTripWithSegments.segments)
    }

    @Transaction
    @Query("SELECT * FROM user_trips")
    fun getAllTrips(): Single<List<UserTripModel>>

    @Transaction
    @Query("SELECT * FROM user_trips")
    fun observeAllTrips(): Flowable<List<UserTripModel>>

    /**
     * Runs synchronously on the calling thread, unlike the Single and Flowable reads.
     */
    @Transaction
    @Query("SELECT * FROM user_trips WHERE id = :id")
    fun getTripWithSegments(id: Long): UserTripWithSegmentsModel

    @Transaction
    @Query("SELECT * FROM user_trips")
    fun observeAllTripsWithSegments(): Flowable<List<UserTripWithSegmentsModel>>

    @Transaction
    @Query("DELETE FROM user_trips WHERE id=:id")
    fun removeMyTrip(id: Long)

    @Transaction
    fun removeMyTripCascade(id: Long) {
        removeMyTrip(id)
        // Only segments tagged "USER" for this id are deleted, so GPX segments sharing the number
        // remain.
        removeSegments(id, "USER")
    }
}
