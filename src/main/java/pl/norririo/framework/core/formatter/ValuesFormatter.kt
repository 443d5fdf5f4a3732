/*
 * Declares conversions of distances, durations and elevations into display strings;
 * implementations choose units and precision.
 */
package pl.norririo.framework.core.formatter

import kotlin.time.Duration

interface ValuesFormatter {
    fun toDistanceString(value: Number): String
    fun toPreciseDistanceString(value: Number): String
    fun toDurationStringFormat(value: Duration): String
    fun toElevationStringFormat(value: Number): String
}
