package pl.dormeren.amistad.pttk.testing

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.intro.IntroActivity
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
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


/**
 * Runs the main looper, its clock advancing so layout passes and delayed posts run, while background
 * threads work, until [ready] answers neither null nor false; returns that answer, or throws after [millis].
 */
fun <T> waitFor(millis: Long = 20_000, ready: () -> T?): T {
    val deadline = System.currentTimeMillis() + millis
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        ready()?.takeIf { it != false }?.let { return it }
        check(System.currentTimeMillis() < deadline) { "Timed out" }
        Thread.sleep(20)
    }
}

/** The services runStartedServices started, by class name. */
private val services = mutableMapOf<String, Service>()

/**
 * Starts the services the app asked for since the last call, as Android would (an intent for a
 * service that runs and hasn't stopped itself goes to that service); returns them.
 */
fun runStartedServices(): List<Service> {
    val app = RuntimeEnvironment.getApplication()
    val started = mutableListOf<Service>()
    while (true) {
        val intent = shadowOf(app).nextStartedService ?: return started
        val name = intent.component!!.className
        @Suppress("UNCHECKED_CAST")
        val service = services[name]?.takeIf { it.application == app && !shadowOf(it).isStoppedBySelf }
            ?: Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().get()
        services[name] = service
        service.onStartCommand(intent, 0, 1)
        started += service
    }
}

/** The next screen the app started that is of [type] (screens it opened before it are passed by). */
fun <A : Activity> next(type: Class<A>): Intent = waitFor {
    generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .firstOrNull { it.component?.className == type.name }
}

/** Opens the map hub the way the intro's map button does. */
fun openHubFromIntro(): GlobalMapActivity {
    val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
    intro.findViewById<View>(R.id.intro_map).performClick()
    return open(GlobalMapActivity::class.java, next(GlobalMapActivity::class.java))
}

/** Opens [intent] the way the system would. */
fun <A : Activity> open(type: Class<A>, intent: Intent): A =
    Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

/** A finger's tap on [map], shown by [mapView], at [point], the camera first brought there at zoom 14. */
fun tapMap(mapView: View, map: GoogleMap, point: LatLng) {
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 14f))
    val at = map.projection.toScreenLocation(point)
    val down = SystemClock.uptimeMillis()
    mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
    mapView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
}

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
