package pl.norririo.library.latLngAlt

import pl.norririo.library.latLngAlt.fraction.Fraction
import pl.norririo.library.units.distance.Distance

/**
 * The point of a polyline nearest to some position.
 *
 * @property point the nearest point, lying on the segment between the two indices
 * @property closestLeftIndex index of the polyline point that starts that segment
 * @property closestRightIndex index of the polyline point that ends that segment
 * @property fraction how far along the segment the point lies, 0 at its start and 1 at its end
 * @property distanceToRoute distance from the position to the point
 */
data class ClosestPoint(
    val point: LatLng,
    val closestLeftIndex: Int,
    val closestRightIndex: Int,
    val fraction: Fraction,
    val distanceToRoute: Distance
)
