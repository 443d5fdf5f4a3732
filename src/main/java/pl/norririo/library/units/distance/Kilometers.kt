package pl.norririo.library.units.distance

/**
 * Function form of [kilometers], kept in its own file because the property getter has the same
 * JVM signature.
 */
fun Int.getKilometers(): Distance = kilometers
