package pl.norririo.library.coroutineLocation.provider

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

/** The newest state any location call reported; NoLocation until one did. */
@Volatile
internal var cachedState: LocationState = LocationState.NoLocation

/** Remembers [state] as the newest one and returns it. */
internal fun LocationState.cached(): LocationState = also { cachedState = it }

private fun Context.locationManager() = getSystemService(Context.LOCATION_SERVICE) as LocationManager

/** The providers worth listening to: GPS for precise fixes, the network one for rough fixes. */
private fun LocationManager.usedProviders(permission: LocationPermission) =
    listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        .filter { it in allProviders && (permission == LocationPermission.FINE || it == LocationManager.NETWORK_PROVIDER) }

/**
 * Asks [permissions] for the location permission and reads the newest fix the device already has,
 * without waiting for a new one.
 */
@SuppressLint("MissingPermission")
suspend fun SuspendPermissions.getLastLocation(): LocationState {
    val permission = requestLocation()
    if (permission == LocationPermission.NONE) return LocationState.NoPermission.cached()
    val manager = context.locationManager()
    if (!LocationManagerCompat.isLocationEnabled(manager)) return LocationState.LocationDisabled.cached()
    val fix = manager.usedProviders(permission).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    return (fix?.let { LocationState.Success(it) } ?: LocationState.NoLocation).cached()
}

/**
 * The states of the device location while collected: the permission is asked for first (a refusal
 * gives NoPermission and ends the flow), then LocationDisabled whenever location is off and a
 * Success for each fix. Fixes come at the interval and smallest displacement of [request].
 */
@SuppressLint("MissingPermission")
internal fun locationStates(request: LocationRequest, permissions: SuspendPermissions): Flow<LocationState> = callbackFlow {
    val permission = permissions.requestLocation()
    if (permission == LocationPermission.NONE) {
        send(LocationState.NoPermission.cached())
        close()
        return@callbackFlow
    }
    val manager = permissions.context.locationManager()
    if (!LocationManagerCompat.isLocationEnabled(manager)) send(LocationState.LocationDisabled.cached())
    val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            trySend(LocationState.Success(location).cached())
        }

        override fun onProviderDisabled(provider: String) {
            if (!LocationManagerCompat.isLocationEnabled(manager)) trySend(LocationState.LocationDisabled.cached())
        }

        override fun onProviderEnabled(provider: String) = Unit

        @Deprecated("Not called from Android 10 on")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
    }
    manager.usedProviders(permission).forEach {
        manager.requestLocationUpdates(it, request.intervalMillis, request.minUpdateDistanceMeters, listener, Looper.getMainLooper())
    }
    awaitClose { manager.removeUpdates(listener) }
}
