package pl.norririo.framework.core_dormeren_framework.extensions

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * The point as a Google Maps position; the altitude is dropped.
 */
fun LatLngAlt.toLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * A Google Maps position as a point of unknown altitude.
 */
fun LatLng.toLatLngAlt(): LatLngAlt = LatLngAlt.create(latitude, longitude)

/**
 * The fix as a point; a fix without altitude gets an unknown altitude.
 */
fun Location.toLatLngAlt(): LatLngAlt =
    LatLngAlt.create(latitude, longitude, if (hasAltitude()) altitude else LatLngAlt.UNKNOWN_ALTITUDE)

/**
 * The fix as a Google Maps position.
 */
val Location.position: LatLng
    get() = LatLng(latitude, longitude)
