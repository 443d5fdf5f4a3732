/*
 * Holds a long-pressed map point and an optional elevation, defaulting to null.
 */
package pl.dormeren.amistad.pttk.screen.map.long_click_cloud

import com.google.android.gms.maps.model.LatLng

data class LocationInfo(
    val latLong: LatLng,
    val elevation: Double? = null
)
