/*
 * Holds recorder settings: a minimum accuracy that defaults to zero, and a location request built
 * by getDefaultLocationRequest.
 */
package library.amistad.pl.recorder.settings

import com.google.android.gms.location.LocationRequest
import library.amistad.pl.recorder.recording.getDefaultLocationRequest

class RouteRecorderSettings(
    val minimumAccuracy: Float = 0f,
    val request: LocationRequest = getDefaultLocationRequest()
)
