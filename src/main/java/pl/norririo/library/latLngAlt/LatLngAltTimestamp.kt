package pl.norririo.library.latLngAlt

import kotlin.time.Duration

/**
 * A point with altitude and the time at which it was recorded.
 */
interface LatLngAltTimestamp : LatLngAlt {

    val timestamp: Duration

    companion object {

        /**
         * Marks a point whose time is not known (the epoch start).
         */
        val UNKNOWN_DURATION = Duration.ZERO

        fun create(
            latitude: Double,
            longitude: Double,
            altitude: Double,
            timestamp: Duration
        ): LatLngAltTimestamp = BaseLatLngAltTimestamp(latitude, longitude, altitude, timestamp)
    }
}

private data class BaseLatLngAltTimestamp(
    override val latitude: Double,
    override val longitude: Double,
    override val altitude: Double,
    override val timestamp: Duration
) : LatLngAltTimestamp
