/*
 * Room relation result that pairs one trip row with its segment rows, and each of those segments
 * carries its own points through SegmentWithPointsModel.
 */
package pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx

import androidx.room.Embedded
import androidx.room.Relation
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.SegmentModel

class GpxTripWithSegmentsModel(@Embedded val trip: GpxTripModel) {
    @Relation(
        entity = SegmentModel::class,
        parentColumn = "id",
        entityColumn = "tripId"
    )
    /**
     * Room fills this with segments whose tripId equals the trip's id; it stays empty when none
     * match.
     */
    var segments: List<SegmentWithPointsModel> = emptyList()

    /**
     * Builds the pair by hand when the segments are already known.
     */
    constructor(trip: GpxTripModel, segments: List<SegmentWithPointsModel>) : this(trip) {
        this.segments = segments
    }

    override fun toString(): String {
        return "GpxTripWithSegmentsModel(trip=$trip, segments=$segments)"
    }
}
