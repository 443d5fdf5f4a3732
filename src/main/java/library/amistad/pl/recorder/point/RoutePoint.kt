/*
 * Holds one recorded position; latLng makes a new LatLng for maps on each read.
 */
package library.amistad.pl.recorder.point

import com.google.android.gms.maps.model.LatLng

class RoutePoint(val latitude: Double, val longitude: Double, var altitude: Double) {

    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    /**
     * Rounds the coordinates to two decimals and adds the identity hash to tell instances apart.
     */
    override fun toString(): String {
        return "LAT ${java.lang.String.format(
            "%.2f",
            latitude
        )} LNG ${java.lang.String.format(
            "%.2f",
            longitude
        )} Altitude $altitude  this ${System.identityHashCode(this)} "
    }

}
