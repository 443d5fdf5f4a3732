/*
 * Room relation result that pairs one user trip row with every segment whose tripId equals that
 * trip's id; each segment carries its own points.
 */
package pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip

import androidx.room.Embedded
import androidx.room.Relation
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.SegmentWithPointsModel

class UserTripWithSegmentsModel (
    @Embedded val trip : UserTripModel
    ) {
        @Relation( //todo sprawdzić jak to wygląda, czy to zadziała
            parentColumn = "id",
            entityColumn = "tripId"
        ) var segments : List<SegmentWithPointsModel> = emptyList()

        /**
         * Builds the pair from a trip and segments already in hand, without a Room query.
         */
        constructor(trip : UserTripModel, segments : List<SegmentWithPointsModel>) : this(trip) {
            this.segments = segments
        }

        companion object {}
        override fun toString(): String {
        return "UserTripWithSegmentsModel(trip=$trip, segments=$segments)"
    }
}
