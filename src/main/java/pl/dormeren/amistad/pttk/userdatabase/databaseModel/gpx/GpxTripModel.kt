package pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Id is caller-supplied; segment rows point back to it through tripId.
 */
@Entity(tableName = "gpx_trips")
data class GpxTripModel (
    @PrimaryKey() val id: Int,
    val name: String,
    val length: Double,
    val duration: Int
)
