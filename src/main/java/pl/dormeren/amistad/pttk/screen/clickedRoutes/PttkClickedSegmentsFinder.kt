/*
 * Resolves a map click against trail network segments and recorded routes. Each recorded route is
 * first turned into segments, then both sets go to PositionFinder separately. The hits are merged
 * into one PttkClickedInfo that tags each id with its source.
 */
package pl.dormeren.amistad.pttk.screen.clickedRoutes

import com.google.android.gms.maps.model.LatLng

import library.amistad.pl.recorder.route.RecordedRoute

import pl.norririo.framework.core_dormeren_framework.router.click.PositionFinder
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.dormeren.amistad.pttk.pttkSpecificFiles.toSegments

object PttkClickedSegmentsFinder {

    fun findClickedSegment(point: LatLng, trailNetworkSegments: List<RouteSegment>, recordedSegments: List<RecordedRoute>, zoom: Float): PttkClickedInfo {
        val trailNetworkClickedResult = PositionFinder.findClickedSegment(point, trailNetworkSegments, zoom)
        // The recorded routes are converted again on every click, because each call builds fresh
        // segments.
        val recordedRouteSegments = recordedSegments.flatMap { it.toSegments() }
        val recordedClickedResult = PositionFinder.findClickedSegment(point, recordedRouteSegments, zoom)

        // Trail network hits come before recorded hits. The closest point comes from the trail
        // network when it has any hit, and otherwise from the recorded result, even if that result
        // is empty too.
        return PttkClickedInfo(
            trailNetworkClickedResult.segmentIds.map { PttkSegment.TrailNetwork(it.toInt()) } +
                    recordedClickedResult.segmentIds.map { PttkSegment.Recorded(it.toInt()) },
            if (trailNetworkClickedResult.segmentIds.isNotEmpty()) trailNetworkClickedResult.closestPoint else recordedClickedResult.closestPoint
        )
    }
}
