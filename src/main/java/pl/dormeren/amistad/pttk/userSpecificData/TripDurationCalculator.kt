package pl.dormeren.amistad.pttk.userSpecificData

import kotlin.math.roundToInt

/**
 * Walking time of the user's own trips, at the pace the map uses for walking routes: 15 minutes
 * per kilometre plus 0.1 minute per metre of ascent.
 */
class TripDurationCalculator {

    /**
     * Minutes needed for [lengthInKm] with [ascentInMeters] of climbing. [categoryId] names the
     * kind of trip (-3 for imported GPX trips); every kind is walked at the same pace.
     */
    fun calculateDuration(lengthInKm: Double, categoryId: Int, ascentInMeters: Int): Int {
        return (lengthInKm * MINUTES_PER_KM + ascentInMeters * MINUTES_PER_METER_UP).roundToInt()
    }

    private companion object {
        const val MINUTES_PER_KM = 15.0
        const val MINUTES_PER_METER_UP = 0.1
    }
}
