/*
 * Room entity for user_trips rows; leaving id at 0 lets Room generate the key on insert.
 */
package pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_trips")
data class UserTripModel(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var tripName: String,
    var duration: Double,
    var distance: Double,
    var lat: Double,
    var lng: Double,
    var code: String,
    var items: List<Int>
){
    /**
     * Empty, so that companion extension functions can be declared on this type.
     */
    companion object
}
