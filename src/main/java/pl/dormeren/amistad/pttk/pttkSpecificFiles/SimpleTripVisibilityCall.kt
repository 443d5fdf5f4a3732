package pl.dormeren.amistad.pttk.pttkSpecificFiles

import pl.norririo.framework.dormeren_framework.entities.SimpleTrip

/**
 * Function form of the isVisible property (RecordedRouteExtensions.kt), for callers that call it
 * as a function. Its own file, because the property getter already has this JVM name there.
 */
fun SimpleTrip.isVisible(): Boolean = isVisible
