/*
 * Turns raw numbers and durations into short display strings: metres or kilometres for distance,
 * metres plus a localized resource suffix for elevation, and hours with minutes for durations.
 * Each method depends only on its own argument and keeps no state.
 */
package pl.norririo.framework.dormeren_framework.formatter

import android.annotation.SuppressLint
import java.text.DecimalFormat
import kotlin.math.roundToInt
import kotlin.time.Duration

import pl.norririo.framework.core.R
import pl.norririo.framework.core.formatter.ValuesFormatter
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication

object DefaultValuesFormatter : ValuesFormatter {

    override fun toDistanceString(value: Number): String =
        value.toDouble().let {
            when {
                // Negative distances give an empty string rather than a value.
                it < 0 -> ""
                it < 1_000 -> "${it.roundToInt()} m"
                // Between 1 and 10 km, one decimal is shown in the default locale, so 2500.0 gives
                // "2.5 km" (or "2,5 km" where the comma is the separator); from 10 km up, integer
                // division truncates, so 15700 gives "15 km".
                it < 10_000 -> "${String.format("%.1f", it / 1000)} km"
                else -> "${it.roundToInt() / 1000} km"
            }
        }

    override fun toPreciseDistanceString(value: Number): String =
        value.toDouble().let {
            val decimalFormat1 = DecimalFormat("#.#")
            val decimalFormat2 = DecimalFormat("#")
            when {
                it < 0.0 -> ""
                it < 1_000.0 -> "${it.roundToInt()} m"
                // "#.#" drops a trailing zero, so 12000 gives "12 km" while 12340 gives "12.3 km";
                // from 50 km up, no decimal is kept.
                it < 50_000.0 -> decimalFormat1.format(it / 1000.0) + " km"
                else -> decimalFormat2.format(it / 1000.0) + " km"
            }
        }

    override fun toElevationStringFormat(value: Number): String =
        "${value.toInt()} m ${BaseDormerenApplication.getString(R.string.spec_npm)}"

    @SuppressLint("DefaultLocale")
    override fun toDurationStringFormat(value: Duration): String {
        val decimalFormat = DecimalFormat("#.##")
        var string = ""
        val minutes = value.inWholeMinutes
        // Exactly 60 minutes stays in the minutes branch as "60 min"; 135 minutes gives "2 h 15
        // min" and 120 gives "2 h". Leftover seconds are dropped by inWholeMinutes.
        if (minutes > 60) {
            val hours = minutes / 60
            val restOfMinutes = minutes - 60 * hours
            string += "${decimalFormat.format(hours)} h"
            if (restOfMinutes > 0) {
                string += " $restOfMinutes min"
            }
        } else {
            string += "$minutes min"
        }
        return string
    }
}
