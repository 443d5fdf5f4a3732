package pl.dormeren.amistad.pttk.settings

import com.google.android.gms.maps.model.LatLng

object DownloadBounds {
    val sw = LatLng(49.1534, 19.076824)
    val ne = LatLng(50.572051, 21.405331)

    /**
     * Plain average of the corners, e.g. (21.405331 + 19.076824) / 2 = 20.2410775.
     */
    val centerLongitude get() = (ne.longitude + sw.longitude) / 2
    val centerLatitude get() = (ne.latitude + sw.latitude) / 2
}
