/*
 * Room DAO for the saved offline map areas in myOfflineMapArea: saves and deletes rows, and reads
 * the areas once or as a stream.
 */
package pl.dormeren.amistad.pttk.userdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Flowable

import pl.dormeren.amistad.pttk.userdatabase.databaseModel.myOfflineMapArea.MyOfflineMapAreaModel

@Dao
interface MyMapAreaDao {

    /**
     * Returns the row id of the saved area.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(area: MyOfflineMapAreaModel): Long

    /**
     * An id with no row deletes nothing.
     */
    @Query("DELETE FROM myOfflineMapArea WHERE id = :id")
    fun removeMyArea(id: Int)

    /**
     * Emits the whole list again after each write to myOfflineMapArea, through the invalidation
     * tracker.
     */
    @Query("SELECT * FROM myOfflineMapArea")
    fun observeAllAreas(): Flowable<List<MyOfflineMapAreaModel>>

    /**
     * Reads once on the calling thread, with no updates.
     */
    @Query("SELECT * FROM myOfflineMapArea")
    fun getAllAreas(): List<MyOfflineMapAreaModel>

    /**
     * Every area except the one with [id].
     */
    @Query("SELECT * FROM myOfflineMapArea WHERE id != :id")
    fun getAreasBut(id: Int): List<MyOfflineMapAreaModel>
}
