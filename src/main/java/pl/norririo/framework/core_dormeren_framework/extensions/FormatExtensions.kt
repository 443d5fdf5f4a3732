package pl.norririo.framework.core_dormeren_framework.extensions

import kotlin.time.Duration

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication

/**
 * A distance in metres as display text, in the app's values formatter.
 */
fun Number.toDistanceStringFormat(): String =
    BaseDormerenApplication.settings.valuesFormatter.toDistanceString(this)

fun Duration.toDurationStringFormat(): String =
    BaseDormerenApplication.settings.valuesFormatter.toDurationStringFormat(this)

/**
 * An elevation in metres as display text, in the app's values formatter.
 */
fun Number.toElevationStringFormat(): String =
    BaseDormerenApplication.settings.valuesFormatter.toElevationStringFormat(this)
