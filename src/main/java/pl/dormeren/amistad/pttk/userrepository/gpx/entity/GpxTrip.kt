/*
 * A plain trip record whose identity, for IdentifiableEntity purposes, rests on id alone.
 */
package pl.dormeren.amistad.pttk.userrepository.gpx.entity

import pl.norririo.library.baseEntity.IdentifiableEntity

class GpxTrip(
    val id: Int,
    val name: String,
    val length: Double,
    val duration: Int,
) : IdentifiableEntity {
    /**
     * Name, length and duration are ignored when matching two trips.
     */
    override fun equalsById(other: IdentifiableEntity): Boolean {
        return (other is GpxTrip) && (id == other.id)
    }
}
