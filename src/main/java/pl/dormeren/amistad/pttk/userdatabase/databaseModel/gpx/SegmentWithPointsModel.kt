/*
 * Room relation result holding one segment row plus every point row whose segmentId equals that
 * segment's id; GpxTripWithSegmentsModel nests a list of these for each trip.
 */
package pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx

import androidx.room.Embedded
import androidx.room.Relation
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.PointModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.SegmentModel

class SegmentWithPointsModel(@Embedded val segment: SegmentModel) {
    @Relation(
        entity = PointModel::class,
        parentColumn = "id",
        entityColumn = "segmentId"
    )
    /**
     * Starts empty and stays empty if no point matches; it is a var so it can be set after
     * construction.
     */
    var segmentPoints: List<PointModel> = emptyList()

    /**
     * Builds the pair by hand from a segment and its points.
     */
    constructor(segment: SegmentModel, points: List<PointModel>) : this(segment) {
        this.segmentPoints = points
    }

    override fun toString(): String {
        return "SegmentWithPointsModel(segment=$segment, segmentPoints=$segmentPoints)"
    }

    companion object
}
