package pl.dormeren.amistad.pttk.userdatabase.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Flowable
import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

import pl.dormeren.amistad.pttk.userdatabase.databaseModel.myPlace.MyPlaceModel

@Dao
interface MyPlaceDao {

    @Query("SELECT * FROM my_places")
    fun getAllPlaces(): Single<List<MyPlaceModel>>

    /**
     * Emits the whole list again after every change of the table.
     */
    @Query("SELECT * FROM my_places")
    fun observeAllPlaces(): Flowable<List<MyPlaceModel>>

    @Query("SELECT * FROM my_places WHERE id = :id")
    fun observePlace(id: Long): Flow<MyPlaceModel>

    /**
     * A place with an id already stored replaces that row; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(place: MyPlaceModel): Long

    @Update
    fun update(place: MyPlaceModel)

    @Delete
    fun removeMyPlace(place: MyPlaceModel)
}
