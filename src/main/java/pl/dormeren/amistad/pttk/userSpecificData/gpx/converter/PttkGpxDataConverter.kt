/*
 * Turns parsed GPX segments into a stored trip record, and turns stored records back into
 * SimpleTrip values tagged with the GPX category. On import, the segments are flattened into one
 * point list and measured to get kilometres. That distance is passed to the injected duration
 * calculator, and the record's name is the filename with its extension stripped. The segment-based
 * overload copies length and duration from the record.
 */
package pl.dormeren.amistad.pttk.userSpecificData.gpx.converter

import pl.norririo.framework.core.extensions.calculateLength
import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint
import pl.norririo.framework.core_dormeren_framework.router.segment.GpxSegment
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.dormeren.amistad.pttk.settings.ConstPttkValues
import pl.dormeren.amistad.pttk.userSpecificData.TripDurationCalculator
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTrip
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTripWithSegments

class PttkGpxDataConverter(val tripDurationCalculator: TripDurationCalculator) :
    GpxDataConverter {
    override fun convert(filename: String, segments: List<GpxSegment>): GpxTripWithSegments {
        val distance = calculateDistance(segments)
        // The duration is derived only from the computed kilometre distance; the two fixed
        // arguments are passed unchanged.
        val duration = tripDurationCalculator.calculateDuration(distance, -3, 0)

        val name = removeExtension(filename)
        val trip = GpxTrip(0, name, distance, duration)

        return GpxTripWithSegments(trip, segments)
    }

    override fun convert(gpxTrip: GpxTrip): SimpleTrip {
        return SimpleTrip(
            id = gpxTrip.id,
            name = gpxTrip.name,
            distance = 0.0,
            durationMinutes = 0,
            categoryId = ConstPttkValues.GPX_CATEGORY_ID
        )
    }

    override fun convert(gpxTripWithSegments: GpxTripWithSegments): SimpleTrip {
        val gpxTrip = gpxTripWithSegments.gpxTrip

        return SimpleTrip(
            id = gpxTrip.id,
            name = gpxTrip.name,
            distance = gpxTrip.length,
            durationMinutes = gpxTrip.duration.toLong(),
            categoryId = ConstPttkValues.GPX_CATEGORY_ID
        )
    }


    /**
     * Points are appended segment by segment in list order, so the merged route keeps the original
     * sequence. An empty segment list gives an empty route. The metre length is divided by 1000,
     * so 2500 m becomes 2.5.
     */
    private fun calculateDistance(segments: List<MapSegment>): Double {
        val routePoints: List<MapPoint> = mutableListOf<MapPoint>().apply {
            segments.forEach {
                addAll(it.points)
            }
        }

        val distanceInMeters = routePoints.calculateLength().inMeters

        return distanceInMeters / 1000.0
    }

    /**
     * Removes every occurrence of ".gpx", case-sensitively: "walk.gpx" becomes "walk", while
     * "Walk.GPX" is left unchanged.
     */
    private fun removeExtension(filename: String): String {
        return filename.replace(".gpx", "")
    }
}
