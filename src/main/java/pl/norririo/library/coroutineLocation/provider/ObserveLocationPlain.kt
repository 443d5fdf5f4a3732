package pl.norririo.library.coroutineLocation.provider

import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import kotlin.time.Duration

// Plain forms of ObserveLocation.kt; apart because they have the same JVM signatures.

/** Plain form of [SuspendPermissions.getLastLocation]. */
suspend fun getLastLocation(permissions: SuspendPermissions): LocationState = permissions.getLastLocation()

/** Plain form of [CoroutineScope.observeLocation]. */
fun observeLocation(
    scope: CoroutineScope,
    requests: LocationRequest,
    permissions: SuspendPermissions,
    action: suspend (LocationState) -> Unit
): Job = scope.observeLocation(requests, permissions, action)

/** Plain form of [CoroutineScope.observeLocationWithPreLoad]. */
fun observeLocationWithPreLoad(
    scope: CoroutineScope,
    locationRequest: LocationRequest,
    coroutinePermission: SuspendPermissions,
    timeout: Duration,
    preloadAction: suspend (LocationState) -> Unit
): Job = scope.observeLocationWithPreLoad(locationRequest, coroutinePermission, timeout, preloadAction)
