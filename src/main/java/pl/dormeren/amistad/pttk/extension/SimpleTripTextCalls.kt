package pl.dormeren.amistad.pttk.extension

import pl.norririo.framework.dormeren_framework.entities.SimpleTrip

/*
 * Function forms of the creationDate and recordedRouteDescription properties
 * (SimpleTripExtension.kt), for callers that call them as functions. They sit in their own file
 * because the property accessors already use these JVM names there.
 */

fun SimpleTrip.getCreationDate(): String = creationDate

@JvmName("creationDateOf")
fun getCreationDate(trip: SimpleTrip): String = trip.creationDate

@JvmName("recordedRouteDescriptionOf")
fun getRecordedRouteDescription(trip: SimpleTrip): String = trip.recordedRouteDescription

fun SimpleTrip.setRecordedRouteDescription(description: String) {
    recordedRouteDescription = description
}
