package pl.dormeren.amistad.pttk.screen.map.tripPanel

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.github.mikephil.charting.charts.LineChart
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.net.URI
import java.time.Duration
import library.admistad.pl.map_library.R as MapR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapFragment
import pl.dormeren.amistad.pttk.settings.ServerSettings
import pl.dormeren.amistad.pttk.testing.connectToInternet
import pl.dormeren.amistad.pttk.testing.standAt
import pl.dormeren.amistad.pttk.testing.tapMap
import pl.dormeren.amistad.pttk.testing.texts
import pl.dormeren.amistad.pttk.testing.waitForApp
import pl.dormeren.amistad.pttk.testing.runStartedServices
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.RouteColorName
import pl.norririo.framework.core.extensions.putTask
import pl.norririo.framework.core_dormeren_framework.extensions.putItemId
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks
import pl.norririo.framework.dormeren_framework.planner.PlannerManager
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import server.TrailServer

/**
 * A trail picked on the map hub (jobs 6, 7, 10): the hub is opened as the trail list re-enters it
 * (SELECT_TRIP_BY_ID) with trail 2001, "Czerwony szlak na Babią Kopę" (8.58 km, 158 min), whose
 * panel and option sheet are then used through their views.
 */
@RunWith(RobolectricTestRunner::class)
class TrailPanelTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: TrailServer
    private lateinit var activity: GlobalMapActivity
    private val panel get() = (activity.dataFragment as GlobalMapFragment).tripPanel.panelFragment

    @Before
    fun openTrail() {
        server = TrailServer(URI(System.getProperty(ServerSettings.PROPERTY)).port).start()
        connectToInternet()
        waitForApp()
        standAt(49.6, 19.5) // allowed before the hub starts observing the user
        // TripListFragment's intent for a tapped trail
        val intent = Intent(app, GlobalMapActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtras(Bundle().putItemId(2001).putTask(GlobalMapTasks.SELECT_TRIP_BY_ID))
        activity = Robolectric.buildActivity(GlobalMapActivity::class.java, intent).setup().get()
        check { text(R.id.trip_panel_distance).isNotEmpty() }
        standAt(49.6, 19.5)
        idle()
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits (running the services the hub starts, as Android would) until [done] holds. */
    private fun check(done: () -> Boolean) = waitFor { runStartedServices(); done() }

    private fun text(id: Int, root: View = activity.window.decorView) = root.findViewById<TextView>(id).text.toString()

    private fun pointName(pointId: Int) = text(R.id.pk_name, activity.findViewById(pointId))

    /** Opens the panel's option sheet and taps one of its buttons. */
    private fun option(buttonId: Int) {
        activity.findViewById<View>(R.id.selected_panel_more_option_button).performClick()
        idle()
        val sheet = panel.childFragmentManager.findFragmentByTag("SELECTED_ROUTE_OPTION") as DialogFragment
        sheet.dialog!!.findViewById<View>(buttonId).performClick()
        idle()
    }

    @Test
    fun panelShowsDistanceDurationAscentAndHeightChart() {
        assertEquals("8,6 km", text(R.id.trip_panel_distance))
        assertEquals("2 h 38 min", text(R.id.trip_duration_text))
        assertEquals("690 m", text(R.id.trip_panel_up))
        assertEquals("Kościół św. Marcina w Woli Górnej", pointName(R.id.pk_1_route_point))
        val chart = activity.findViewById<LineChart>(R.id.trip_panel_chart)
        check { chart.data != null }
        assertEquals(1210f, chart.data.yMax)
        assertEquals(8580f, chart.data.xMax, 100f)
    }

    @Test
    fun onTheTrailThePanelCountsTheClimbAndTimeToEachEnd() {
        // the user walks to the last bend (1120 m) of the trail, which climbs from 520 m to 1210 m (the
        // panel asks for a fix every 10 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        standAt(49.657, 19.975)
        val start = activity.findViewById<View>(R.id.pk_1_route_point)
        val end = activity.findViewById<View>(R.id.pk_2_route_point)
        check { text(R.id.pk_distance_to_on_route, end) == "1,4 km" }
        // 1.4 km and 90 m up: 21 + 9 min
        assertEquals(listOf("90 m", "0 m", "30 min"), listOf(R.id.pk_denivelation_up, R.id.pk_denivelation_down, R.id.pk_duration).map { text(it, end) })
        // back down to the start, over the stretches already walked (the bend at 1040 m down to 520 m)
        assertEquals(listOf("0 m", "520 m"), listOf(R.id.pk_denivelation_up, R.id.pk_denivelation_down).map { text(it, start) })
    }

    @Test
    fun theTrailTappedOnTheMapShowsTheCategoryAndColourOfTheListedOne() {
        val listed = text(R.id.selected_route_category_name)
        assertEquals("szlak szlaki górskie, czerwony", listed)
        // a colour stored capitalised is translated too
        assertEquals("czerwony", RouteColorName("Czerwony").getTranslated())
        val fragment = activity.dataFragment as GlobalMapFragment
        lateinit var map: GoogleMap
        fragment.mapView.runOnMap { map = it }
        // a point of segment 2 (node2 -> node3), on trails 2001 and 2004, tapped once the panel has framed
        // the trail (half a second after it opens)
        val onTrail = LatLng(49.672, 19.945)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapMap(fragment.mapView, map, onTrail)
        val cloud = { fragment.mapView.cloudContainer.findViewById<ViewGroup>(MapR.id.box_item_container) }
        check { cloud()?.childCount == 2 }
        activity.findViewById<TextView>(R.id.selected_route_category_name).text = ""
        cloud().children.first { "Czerwony szlak na Babią Kopę" in it.texts() }.performClick()
        check { text(R.id.selected_route_category_name).isNotEmpty() }
        assertEquals(listed, text(R.id.selected_route_category_name))
    }

    @Test
    fun reverseSaveAsGpxAndFavouritesActOnTheTrail() {
        option(R.id.reverse_trip_button)
        check { pointName(R.id.pk_1_route_point) == "Schronisko na Babiej Kopie" }
        assertEquals("Kościół św. Marcina w Woli Górnej", pointName(R.id.pk_2_route_point))

        option(R.id.download_gpx_button)
        val gpx = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Czerwony szlak na Babią Kopę.gpx")
        check { gpx.exists() }
        assertTrue(Regex("<trkpt").findAll(gpx.readText()).count() > 2)

        // The planner answers on the main thread, which only the waits run
        var favourite = false
        PlannerManager.observeItem(2001).subscribe { favourite = it }
        option(R.id.favourites_button)
        check { favourite }
        option(R.id.favourites_button)
        check { !favourite }
    }

    @Test
    fun googleDirectionsGoFromTheUserToTheTrailEnd() {
        check { lastCachedLocation is LocationState.Success }
        activity.findViewById<View>(R.id.pk_2_route_point).findViewById<View>(R.id.pk_navigation_button).performClick()
        idle()
        val dialog = panel.childFragmentManager.findFragmentByTag("navigation_dialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.by_google_navigation_text).performClick()
        idle()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://maps.google.com/maps?daddr=49.6498,19.9902&saddr=49.6,19.5", intent.dataString)
    }
}
