/*
 * Starts Google Maps navigation to a point and reports whether the device lists an ARM ABI.
 */
package pl.dormeren.amistad.pttk.extension

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.framework.core_dormeren_framework.extensions.position
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLng
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt

fun Context.navigateByGoogle(destinationPoint: LatLngAlt) {
    val destination = destinationPoint.toLatLng()
    // Only a cached LocationState.Success supplies a start; any other state, or a success without
    // a position, leads to the destination-only call below.
    val startPositionState = lastCachedLocation as? LocationState.Success

    val startPosition = startPositionState?.location?.position
    if (startPosition != null) {
        startGoogleMapNavigation(startPosition, destination)
    } else {
        startGoogleMapNavigation(destination)
    }

}

fun AppCompatActivity.isSupportingPanorama(): Boolean {
    val result: Boolean = try {
        val arch = Build.SUPPORTED_ABIS
        // Only these three ARM ABI names count, so a device listing just x86 ABIs gives false.
        arch.contains("armeabi") || arch.contains("armeabi-v7a") || arch.contains("arm64-v8a")
    } catch (th: Throwable) {
        true
    }
    return result
}
