package pl.norririo.library.latLngAlt.utils

import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Rounds half up to the given number of decimal places, so 1.23456.round(2) gives 1.23.
 */
fun Double.round(precision: Int): Double {
    val factor = 10.0.pow(precision)
    return (this * factor).roundToLong() / factor
}

fun Double.toRadians(): Double = this * PI / 180.0

fun Double.toDegrees(): Double = this * 180.0 / PI
