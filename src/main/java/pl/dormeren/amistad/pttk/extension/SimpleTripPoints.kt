package pl.dormeren.amistad.pttk.extension

import pl.norririo.framework.dormeren_framework.entities.SimpleTrip

/** The trip's start point name as loaded into its attributes; null until loaded. */
val SimpleTrip.startPoint: Any?
    get() = getStartPoint()

/** The trip's end point name as loaded into its attributes; null until loaded. */
val SimpleTrip.endPoint: Any?
    get() = getEndPoint()

/** Plain form of [SimpleTrip.loadStartAndEndPoint], for callers that pass the trip. */
fun loadStartAndEndPoint(trip: SimpleTrip) = trip.loadStartAndEndPoint()
