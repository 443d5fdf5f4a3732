/*
 * Computes the initial great-circle bearing from this point to another, in degrees.
 */
package pl.dormeren.amistad.pttk.extension

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import pl.norririo.library.latLngAlt.LatLngAlt

fun LatLngAlt.angleToCoordinate(position: LatLngAlt): Double {
    val lat = position.latitude
    val long = position.longitude

    val myLat = latitude
    val myLong = longitude

    val dLon = Math.toRadians(long - myLong)
    val y = sin(dLon) * cos(Math.toRadians(lat))
    val x = cos(Math.toRadians(myLat)) * sin(Math.toRadians(lat)) - sin(Math.toRadians(myLat)) * cos(Math.toRadians(lat)) * cos(dLon)
    var brng = atan2(y, x)
    brng = toDegrees(brng)
    // Maps the atan2 range of -180..180 onto 0..360, e.g. -90 becomes 270.
    brng = (brng + 360) % 360
    // Mirrors the bearing so it grows counterclockwise: a due-east target (90) gives 270, and due
    // north (0) gives 360 rather than 0.
    brng = 360 - brng

    return brng
}

private fun toDegrees(angrad: Double): Double {
    return angrad * 180.0 / Math.PI
}
