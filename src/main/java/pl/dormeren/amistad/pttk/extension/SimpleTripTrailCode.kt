package pl.dormeren.amistad.pttk.extension

import pl.norririo.framework.dormeren_framework.entities.SimpleTrip

/**
 * Stores the trail code read from the database, where the column may be NULL; a missing code is
 * kept as an empty one. Kept apart from SimpleTripExtension.kt, whose trailCode setter has the
 * same JVM name.
 */
fun SimpleTrip.setTrailCode(code: String?) {
    customAttributes["TRAIL_CODE"] = code ?: ""
}
