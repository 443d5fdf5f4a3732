/*
 * Room entity for the my_places table: a named, described map location with an optional photo path
 * and a visibility flag.
 */
package pl.dormeren.amistad.pttk.userdatabase.databaseModel.myPlace

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "my_places")
class MyPlaceModel(
    val name : String,
    val description : String,
    val latitude: Double,
    val longitude: Double,
    val photoPath: String?,
    val visible: Boolean,
    @PrimaryKey(autoGenerate = true) var id: Long = 0
)
