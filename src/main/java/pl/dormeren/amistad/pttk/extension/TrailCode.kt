package pl.dormeren.amistad.pttk.extension

import pl.norririo.framework.dormeren_framework.entities.SimpleTrip

/**
 * Stores the trail code read from the content database (item.www) where [trailCode] reads it;
 * a missing code is stored as "".
 */
fun SimpleTrip.setTrailCode(code: String?) {
    customAttributes["TRAIL_CODE"] = code ?: ""
}
