package pl.dormeren.amistad.pttk.testing

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.library.coroutinePermission.PermissionsInitializer

/**
 * Runs the permission library's start-up provider (as the device would) and waits for the app's
 * content database, as the splash screen does.
 */
fun waitForApp() {
    Robolectric.setupContentProvider(PermissionsInitializer::class.java)
    runBlocking { BaseDormerenApplication.waitUntilAppReady() }
}


/** Idles the main looper until [ready] holds or ten seconds pass; returns its last answer. */
fun <T> waitFor(ready: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        ready()?.takeIf { it != false }?.let { return it }
        check(System.currentTimeMillis() < deadline) { "Timed out" }
        Thread.sleep(50)
    }
}

/** The next screen the app started that is of [type] (screens it opened before it are passed by). */
fun <A : Activity> next(type: Class<A>): Intent = waitFor {
    generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .firstOrNull { it.component?.className == type.name }
}

/** Opens [intent] the way the system would. */
fun <A : Activity> open(type: Class<A>, intent: Intent): A =
    Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

/** The user's phone allows and reports a GPS fix at the given place. */
fun standAt(latitude: Double, longitude: Double) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
    val manager = app.getSystemService(LocationManager::class.java)
    shadowOf(manager).setLocationEnabled(true)
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
    })
}

/** Every text a view shows, its children's in order. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
