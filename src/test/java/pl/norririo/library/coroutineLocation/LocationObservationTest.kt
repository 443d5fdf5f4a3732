/*
 * Feeds simulated GPS fixes through Robolectric's shadow LocationManager and collects the
 * LocationState values that observeLocation delivers. Observation runs on an Unconfined scope that
 * is cancelled after each test. The main looper is idled so that posted callbacks run before the
 * assertions. The PermissionsInitializer content provider is set up before each test, ahead of any
 * use of CoroutinePermissions.instance.
 */
package pl.norririo.library.coroutineLocation

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.PermissionsInitializer

@RunWith(RobolectricTestRunner::class)
class LocationObservationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Unconfined starts the observing coroutine at once on the calling thread, so observe has
     * registered before it returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(1000)

    @Before
    fun startUp() {
        Robolectric.setupContentProvider(PermissionsInitializer::class.java)
    }

    @After
    fun cancel() = scope.cancel()

    private fun observe(): MutableList<LocationState> {
        val states = mutableListOf<LocationState>()
        scope.observeLocation(request, CoroutinePermissions.instance) { states += it }
        // Idling runs work posted to the main looper, so any immediate result, such as
        // NoPermission, is already in states.
        shadowOf(Looper.getMainLooper()).idle()
        return states
    }

    private fun fix(latitude: Double, longitude: Double, seconds: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = seconds * 1000
        // Both times are derived from the same seconds: 10 s gives time = 10000 ms and
        // elapsedRealtimeNanos = 10_000_000_000 ns.
        elapsedRealtimeNanos = seconds * 1_000_000_000
    }

    @Test
    fun fixesFedToTheLocationManagerReachTheObserver() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val states = observe()

        shadowOf(locationManager).simulateLocation(fix(50.06, 19.94, 10))
        shadowOf(locationManager).simulateLocation(fix(49.30, 19.95, 20))
        // Idle again so that the two simulated fixes reach the callback before the states are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails the test if any collected state is not a Success.
        val positions = states.map { (it as LocationState.Success).location.let { l -> l.latitude to l.longitude } }
        assertEquals(listOf(50.06 to 19.94, 49.30 to 19.95), positions)
        // The cached location must equal the last state that was delivered.
        assertEquals(states.last(), lastCachedLocation)
    }

    @Test
    fun refusedPermissionIsReportedAsNoPermission() {
        // Both fine and coarse location are denied, leaving no location permission at all.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // NoPermission must be the only state delivered.
        assertEquals(listOf(LocationState.NoPermission), observe())
    }
}
