/*
 * Bundle helpers that store and read the dialog's target point as three doubles, plus an optional
 * point name. Each helper returns the bundle, so calls can be chained.
 */
package pl.dormeren.amistad.pttk.v2.navigation

import android.os.Bundle
import pl.norririo.library.latLngAlt.LatLngAlt

fun Bundle.getPointName(): String? {
    return getString("pointName")
}

fun Bundle.putPointName(name: String?): Bundle {
    // A null name writes nothing, so getPointName later returns null and the dialog uses the
    // coordinate fallback.
    name?.let { putString("pointName", it) }
    return this
}

fun Bundle.getLatLngAlt(): LatLngAlt? {
    // The keys hold latitude, longitude and altitude in that order. Bundle.getDouble returns 0.0
    // for a missing key, so LatLngAlt.create decides whether the result is null.
    val lat1 = getDouble("latlngalt1")
    val lat2 = getDouble("latlngalt2")
    val lat3 = getDouble("latlngalt3")
    return LatLngAlt.create(lat1, lat2, lat3)
}

fun Bundle.putLatLngAlt(latLngAlt: LatLngAlt): Bundle {
    putDouble("latlngalt1", latLngAlt.latitude)
    putDouble("latlngalt2", latLngAlt.longitude)
    putDouble("latlngalt3", latLngAlt.altitude)
    return this
}
