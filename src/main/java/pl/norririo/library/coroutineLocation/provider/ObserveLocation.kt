package pl.norririo.library.coroutineLocation.provider

import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import kotlin.time.Duration

/**
 * Calls [action] with every location state (see [locationStates]) until the returned job, or
 * this scope, is cancelled.
 */
fun CoroutineScope.observeLocation(
    requests: LocationRequest,
    permissions: SuspendPermissions,
    action: suspend (LocationState) -> Unit
): Job = launch { locationStates(requests, permissions).collect { action(it) } }

/**
 * Like [observeLocation], but first calls [preloadAction] with the device's last known state
 * ([getLastLocation]) so a screen has a position at once; NoLocation when that takes longer than
 * [timeout] (for example while the permission dialog is open). A refused permission ends it there;
 * otherwise the live states follow.
 */
fun CoroutineScope.observeLocationWithPreLoad(
    locationRequest: LocationRequest,
    coroutinePermission: SuspendPermissions,
    timeout: Duration,
    preloadAction: suspend (LocationState) -> Unit
): Job = launch {
    val preload = withTimeoutOrNull(timeout) { coroutinePermission.getLastLocation() } ?: LocationState.NoLocation
    preloadAction(preload)
    if (preload == LocationState.NoPermission) return@launch
    locationStates(locationRequest, coroutinePermission).collect { preloadAction(it) }
}
