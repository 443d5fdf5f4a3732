/*
 * Pairs a trip with its GPX segments so both can be saved or read in one call.
 */
package pl.dormeren.amistad.pttk.userrepository.gpx.entity

import pl.norririo.framework.core_dormeren_framework.router.segment.GpxSegment

data class GpxTripWithSegments(
    val gpxTrip: GpxTrip,
    val segments: List<GpxSegment>
)
