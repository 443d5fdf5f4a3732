/*
 * Builds a camera update that frames a list of map segments. All segment points are merged into
 * one MapBounds, whose corners feed a LatLngBounds.Builder that getCameraUpdate turns into the
 * update with the given margin.
 */
package pl.norririo.framework.dormeren_framework.extensions

import com.google.android.gms.maps.model.LatLngBounds
import library.admistad.pl.map_library.CameraUpdate.CameraUpdateCreator
import library.admistad.pl.map_library.CameraUpdate.SafeCameraUpdate
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.library.androidUtilsLibrary.location.toGoogleLatLng
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds

fun CameraUpdateCreator.getCameraUpdateFromSegments(
    margin: Int,
    segments: List<MapSegment>,
): SafeCameraUpdate {
    val builder = LatLngBounds.Builder()
    // Points from every segment are flattened into one list, so the bounds cover the whole route.
    val bounds = segments
        .flatMap { it.points }
        .let(MapBounds::fromOrNull)

    // falls back to each segment's end points when no common bounds can be built
    segments
        .forEach {
            // When bounds exist, each segment adds the same two corners, so the result does not
            // depend on the number of segments. The cast throws ClassCastException if a segment
            // point is not this library's LatLng. With no segments, nothing is included.
            builder.include((bounds?.northEastLatLngAlt ?: it.firstPoint as LatLng).toGoogleLatLng())
            builder.include((bounds?.southWestLatLngAlt ?: it.lastPoint as LatLng).toGoogleLatLng())
        }
    return getCameraUpdate(margin, builder)

}
