package pl.norririo.framework.core.extensions

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance

/**
 * Extension form of [calculateLength], in its own file because both compile to the same JVM
 * signature: the length of the path through the points, 0 m for fewer than two.
 */
@OptIn(ExperimentalUnsignedTypes::class)
fun Collection<LatLngAlt>.calculateLength(): Distance = calculateLength(this)
