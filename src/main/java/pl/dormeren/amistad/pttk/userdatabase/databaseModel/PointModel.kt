package pl.dormeren.amistad.pttk.userdatabase.databaseModel

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "points")
data class PointModel (
    @PrimaryKey() val id: Int,
    val latitude: Double,
    val longitude: Double,
    val elevation: Double,
    val zoom: Int,
    var segmentId: Int
) {
    companion object
}
