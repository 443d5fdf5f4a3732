package pl.norririo.library.coroutinePermission.staticPermission

import android.content.Context
import pl.norririo.library.coroutinePermission.location.LocationPermission

/**
 * Permission requests that suspend until they are answered.
 */
interface SuspendPermissions {

    /** The application context the permissions are checked on. */
    val context: Context

    /** Asks for the location permission when it is missing; the permission the app has afterwards. */
    suspend fun requestLocation(): LocationPermission
}
