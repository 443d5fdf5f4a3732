/*
 * Open base for a named coordinate that implements LatLngAlt, with altitude defaulting to 0.0.
 */
package pl.dormeren.amistad.pttk.userrepository

import pl.norririo.library.latLngAlt.LatLngAlt

open class BaseItem(
    open val name: String,
    override val latitude: Double,
    override val longitude: Double
) : LatLngAlt {
    override val altitude = 0.0
}
