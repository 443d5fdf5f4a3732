/*
 * Insert and delete operations for route segments and their points, inherited by both trip DAOs.
 * Segments are written first so the database assigns their ids, then each point receives its
 * segment's id before the points are written, which is what links points to segments. Segments are
 * removed by trip id plus a type tag that tells trip kinds apart.
 */
package pl.dormeren.amistad.pttk.userdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import pl.dormeren.amistad.pttk.userdatabase.databaseModel.PointModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.SegmentModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.SegmentWithPointsModel

@Dao
interface SegmentDao {

    @Insert
    fun insert(segment: SegmentModel): Long

    @Insert
    fun insertPoints(segments: List<PointModel>): List<Long>

    /**
     * Has no transaction annotation, so whether segment and points are stored atomically depends
     * on the caller.
     */
    fun insert(segmentWithPoints: SegmentWithPointsModel): Long {
        val segmentId = insert(segmentWithPoints.segment)

        segmentWithPoints.segmentPoints.forEach {
            // The Long row id is narrowed to Int to fit the point's segmentId field.
            it.segmentId = segmentId.toInt()
        }

        insertPoints(segmentWithPoints.segmentPoints)
        return segmentId
    }

    @Insert
    fun insertSegments(segments: List<SegmentModel>): List<Long>

    fun insertSegmentsWithPoints(segments: List<SegmentWithPointsModel>): List<Long> {
        val segmentIdList = insertSegments(segments.map { it.segment })

        // Room returns row ids in input order, which lets zip pair each segment with its own id:
        // segments [A, B] with ids [7, 8] give A's points segmentId 7 and B's points 8.
        val segmentWithId = segments.zip(segmentIdList.map { it.toInt() })
        val points = mutableListOf<PointModel>()
        segmentWithId.forEach { pair ->
            pair.first.segmentPoints.forEach {
                it.segmentId = pair.second
            }
            points.addAll(pair.first.segmentPoints)
        }
        // Points from every segment are inserted in one batch call.
        insertPoints(points)
        return segmentIdList
    }

    @Query("DELETE FROM segments WHERE type =:type AND tripId =:tripId")
    fun removeSegments(tripId: Long, type: String)
}
