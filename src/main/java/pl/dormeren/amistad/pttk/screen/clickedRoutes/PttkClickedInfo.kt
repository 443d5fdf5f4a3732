/*
 * Holds the segments found at a map click and the point chosen as closest.
 */
package pl.dormeren.amistad.pttk.screen.clickedRoutes

import com.google.android.gms.maps.model.LatLng

import library.amistad.pl.recorder.route.RecordedRoute

class PttkClickedInfo(val segments: List<PttkSegment>, val closestPoint: LatLng) {

    /**
     * Set once when the object is built, since the segment list is read-only.
     */
    val hasTrailNetworkSegments: Boolean = segments.filterIsInstance<PttkSegment.TrailNetwork>().isNotEmpty()


    /**
     * Keeps only the routes whose ids appear among the Recorded segments. The Int ids are widened
     * to Long to compare them with route ids.
     */
    fun filterOut(recordedRoutes: List<RecordedRoute>): List<RecordedRoute> {
        val ids = this.segments.filterIsInstance<PttkSegment.Recorded>().map { it.id.toLong() }
        return recordedRoutes.filter { it.id in ids }
    }

    fun isNotEmpty(): Boolean {
        return segments.isNotEmpty()
    }
}
