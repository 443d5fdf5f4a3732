package pl.dormeren.amistad.pttk.extension

import pl.norririo.framework.dormeren_framework.entities.SimpleTrip

/*
 * Function forms of the trip-kind checks in SimpleTripExtension.kt, for callers that ask
 * `trip.isGpx()`. They live in their own file because the properties' getters have the same JVM
 * names.
 */

/** True for a trail planned on the web (same as the [isTrail] property). */
fun SimpleTrip.isTrail(): Boolean = isTrail

/** True for a route the user recorded (same as the [isRecorded] property). */
fun SimpleTrip.isRecorded(): Boolean = isRecorded

/** True for an imported GPX trip (same as the [isGpx] property). */
fun SimpleTrip.isGpx(): Boolean = isGpx

/** True for a trip from the content database (same as the [isFromDormeren] property). */
fun SimpleTrip.isFromDormeren(): Boolean = isFromDormeren
