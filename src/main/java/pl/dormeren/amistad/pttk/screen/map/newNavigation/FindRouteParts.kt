/*
 * Turns an ordered run of points into consecutive legs, pairing each new point with the one added
 * before it.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

import pl.norririo.library.latLngAlt.LatLngAlt

class FindRouteParts {
    val collection = mutableListOf<FindRoutePart>()
    private val points = mutableListOf<LatLngAlt>()

    /**
     * Example: adding P, Q and R gives the legs P→Q and Q→R, while the first point alone gives
     * none.
     */
    fun add(point: LatLngAlt) {
        points.lastOrNull()?.let {
            collection.add(FindRoutePart(it, point))
        }
        points.add(point)
    }

    override fun toString() = collection.joinToString { it.toString() }
    /**
     * True once at least two points have been added.
     */
    fun canCreateRoute(): Boolean = collection.isNotEmpty()
}
