/*
 * Measures path length and compares Location fixes.
 */
package pl.norririo.framework.core.extensions

import android.location.Location
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.meters
import kotlin.math.abs

const val FAKE_PROVIDER = "fake_provider"

@ExperimentalUnsignedTypes
fun calculateLength(latLngAltList: Collection<LatLngAlt>) =
    latLngAltList.zipWithNext { a, b -> LatLng.calculateDistance(a.latitude, a.longitude, b.latitude, b.longitude).inMeters }
        .sum()
        .meters

fun Location.isTheSame(second: Location) : Boolean =
    (this.isFake || second.isFake) || ((abs(this.latitude - second.latitude) < 0.0001) && (abs(this.longitude - second.longitude) < 0.0001))

val Location.isFake: Boolean
    get() = provider == FAKE_PROVIDER
