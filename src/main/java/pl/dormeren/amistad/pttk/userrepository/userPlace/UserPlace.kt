/*
 * Describes a user place with an optional photo path, passing name and coordinates up to BaseItem.
 */
package pl.dormeren.amistad.pttk.userrepository.userPlace

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.dormeren.amistad.pttk.userrepository.BaseItem

data class UserPlace(
    override val name: String,
    val description: String,
    override val latitude: Double,
    override val longitude: Double,
    val photoPath: String?,
    val visible: Boolean,
    var id: Long = 0
) : BaseItem(name, latitude, longitude) {

    /**
     * Built afresh on every read from the current latitude and longitude.
     */
    val position: LatLngAlt
        get() = LatLngAlt.create(latitude, longitude)
}
