/*
 * Room entity for table myOfflineMapArea that stores a named area as one coordinate pair, a
 * northeast coordinate pair, a zoom range and a size string.
 */
package pl.dormeren.amistad.pttk.userdatabase.databaseModel.myOfflineMapArea

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "myOfflineMapArea")
class MyOfflineMapAreaModel (
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val neLatitude: Double,
    val neLongitude: Double,
    val minZoom: Int,
    val maxZoom: Int,
    val size: String,
    @PrimaryKey(autoGenerate = true) var id: Int =0
)
