package library.amistad.pl.recorder.route

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Flowable
import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

/**
 * Access to the recorded routes; the points are stored as one JSON text column.
 */
@Dao
interface RouteDao {

    /**
     * Returns the generated id of the new row.
     */
    @Insert
    fun insertRoute(route: RecordedRoute): Long

    @Update
    fun update(route: RecordedRoute)

    @Update
    suspend fun updateCoroutines(route: RecordedRoute)

    @Delete
    fun removeRoute(route: RecordedRoute)

    @Query("DELETE FROM RecordedRoute WHERE id = :id")
    fun removeRoute(id: Long)

    /**
     * Fails with EmptyResultSetException when no route has this id.
     */
    @Query("SELECT * FROM RecordedRoute WHERE id = :id")
    fun getRoute(id: Long): Single<RecordedRoute>

    /**
     * Ids handed over as Int (fragment arguments, selected routes) read the same row.
     */
    fun getRoute(id: Int): Single<RecordedRoute> = getRoute(id.toLong())

    /**
     * The newest route whose recording has not ended (endTime still 0); fails when there is none.
     */
    @Query("SELECT * FROM RecordedRoute WHERE endTime = 0 ORDER BY id DESC LIMIT 1")
    fun getActiveRoute(): Single<RecordedRoute>

    /**
     * Emits the route again after every change of the table.
     */
    @Query("SELECT * FROM RecordedRoute WHERE id = :id")
    fun observeRoute(id: Long): Flowable<RecordedRoute>

    @Query("SELECT * FROM RecordedRoute")
    fun getRoutes(): Flowable<List<RecordedRoute>>

    @Query("SELECT * FROM RecordedRoute WHERE id = :id")
    fun observeRouteCoroutines(id: Int): Flow<RecordedRoute>
}
