/*
 * Room entity for table segments; tripId is the column matched against a GPX trip's id.
 */
package pl.dormeren.amistad.pttk.userdatabase.databaseModel

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "segments")
data class SegmentModel (
    @PrimaryKey() val id: Int,
    val isReversed: Boolean,
    val zoom: Int,
    var tripId: Long,
    val type: String
) {
    companion object
}
