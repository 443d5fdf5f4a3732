/*
 * Describes a route point that compares by id and uses its elevation as the altitude.
 */
package pl.norririo.framework.core_dormeren_framework.router.base

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.latLngAlt.LatLngAlt

interface MapPoint: IdentifiableEntity, LatLngAlt {

    /**
     * Only another MapPoint with the same id matches.
     */
    override fun equalsById(other: IdentifiableEntity): Boolean = other is MapPoint && id == other.id

    override val altitude: Double get() = elevation

    val elevation: Double

    val segmentId: Int

    val zoom: Int

    val id: Int
}
