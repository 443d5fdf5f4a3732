package pl.norririo.library.coroutinePermission

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import kotlin.coroutines.resume

/**
 * Runtime permissions as suspending calls. A missing permission is asked for through the
 * activity in front (ActivityCompat.requestPermissions); the call resumes when that activity comes
 * back from the system dialog and answers with what was granted. With no activity in front nothing
 * can be asked, so a missing permission counts as refused.
 */
class CoroutinePermissions internal constructor(
    override val context: Context,
    private val tracker: ResumedActivityTracker
) : SuspendPermissions {

    /** Camera; true when granted. */
    suspend fun requestCamera(): Boolean = request(Manifest.permission.CAMERA)

    override suspend fun requestLocation(): LocationPermission {
        request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return when {
            isGranted(Manifest.permission.ACCESS_FINE_LOCATION) -> LocationPermission.FINE
            isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) -> LocationPermission.COARSE
            else -> LocationPermission.NONE
        }
    }

    /** Writing to shared storage; needs no permission from Android 10 on. True when allowed. */
    suspend fun requestExternalStorageWrite(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || request(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** True when any of [permissions] is granted, after asking for them if none is. */
    private suspend fun request(vararg permissions: String): Boolean {
        if (permissions.any(::isGranted)) return true
        withContext(Dispatchers.Main.immediate) {
            val activity = tracker.resumedActivity ?: return@withContext
            suspendCancellableCoroutine { continuation ->
                val listener: (Activity) -> Unit = { continuation.resume(Unit) }
                tracker.doOnNextResume(listener)
                continuation.invokeOnCancellation { tracker.remove(listener) }
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
            }
        }
        return permissions.any(::isGranted)
    }

    companion object {
        private const val REQUEST_CODE = 0x5E1

        private var created: CoroutinePermissions? = null

        /** Creates the instance for [application]; done at start-up by [PermissionsInitializer]. */
        @Synchronized
        internal fun init(application: Application): CoroutinePermissions =
            created?.takeIf { it.context === application } ?: CoroutinePermissions(
                application, ResumedActivityTracker().also(application::registerActivityLifecycleCallbacks)
            ).also { created = it }

        /** The instance of the app. */
        @get:JvmName("instance")
        val instance: CoroutinePermissions
            get() = checkNotNull(created) { "PermissionsInitializer has not run" }

        /** The instance of the app (function form of [instance]). */
        @JvmStatic
        fun getInstance(): CoroutinePermissions = instance
    }
}
