package pl.dormeren.amistad.pttk.userSpecificData.gpx.converter

import pl.norririo.framework.core_dormeren_framework.router.segment.GpxSegment
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTrip
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTripWithSegments

/**
 * Turns parsed GPX segments into a trip to save, and saved GPX trips into the app's trips.
 */
interface GpxDataConverter {
    /**
     * The trip named after [filename], with its length and walking time, holding [segments].
     */
    fun convert(filename: String, segments: List<GpxSegment>): GpxTripWithSegments

    fun convert(gpxTrip: GpxTrip): SimpleTrip

    fun convert(gpxTripWithSegments: GpxTripWithSegments): SimpleTrip
}
