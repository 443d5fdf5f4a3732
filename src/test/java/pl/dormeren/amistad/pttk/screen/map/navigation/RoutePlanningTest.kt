package pl.dormeren.amistad.pttk.screen.map.navigation

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowMediaPlayer
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapFragment
import pl.dormeren.amistad.pttk.testing.openHubFromIntro
import pl.dormeren.amistad.pttk.testing.runStartedServices
import pl.dormeren.amistad.pttk.testing.standAt
import pl.dormeren.amistad.pttk.testing.startServerAndApp
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.norririo.framework.core_dormeren_framework.R as FrameworkR
import server.TrailServer

/**
 * Route planning on the map hub (job 9): points picked in the planner's search fields are joined
 * by the shortest way over the shipped trail network, and the route is then navigated.
 */
@RunWith(RobolectricTestRunner::class)
class RoutePlanningTest {

    private lateinit var server: TrailServer
    private lateinit var fragment: GlobalMapFragment
    private lateinit var map: GoogleMap

    /** church (node 1) -> 2 -> 3 -> Babia Kopa (node 4): 8.6 km; the way through Młynówka (node 5) is 11.7 km */
    private val churchToBabiaKopa = listOf(49.7002 to 19.9005, 49.69 to 19.915, 49.68 to 19.93, 49.672 to 19.945,
        49.6655 to 19.9598, 49.657 to 19.975, 49.6498 to 19.9902)

    @Before
    fun openMapFromIntro() {
        server = startServerAndApp()
        standAt(49.7002, 19.9005)
        val activity = openHubFromIntro()
        fragment = activity.dataFragment as GlobalMapFragment
        fragment.mapView.runOnMap { map = it }
        waitFor { runStartedServices(); fragment.segments.size == 6 }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun plannerJoinsThePointsByTheShortestTrails() {
        view(R.id.navigation_button).performClick()
        pick(R.id.point_a_field_text, "Kościół św. Marcina w Woli Górnej")
        pick(R.id.point_b_field_text, "Babia Kopa")
        assertEquals(churchToBabiaKopa, waitFor { route().ifEmpty { null } })

        view(R.id.show_next_point_field).performClick()
        pick(R.id.point_c_field_text, "Chata w Młynówce")
        // Babia Kopa -> Młynówka straight down segment 5 (4.4 km), not back over nodes 3 and 2 (9.7 km),
        // the way found first when Babia Kopa's segments are taken in id order
        val throughMlynowka = waitFor { route().takeIf { it.size > churchToBabiaKopa.size } }
        assertEquals(churchToBabiaKopa + listOf(49.67 to 19.989, 49.6895 to 19.987), throughMlynowka)
    }

    @Test
    fun navigationAlongThePlannedRouteCallsItsCuesAndEndsAtItsEnd() {
        view(R.id.navigation_button).performClick()
        pick(R.id.point_a_field_text, "Kościół św. Marcina w Woli Górnej")
        pick(R.id.point_b_field_text, "Babia Kopa")
        waitFor { route().ifEmpty { null } }

        // the user stands at the church: the first junction (node 2) is 3.09 km ahead
        view(R.id.start_navigation).performClick()
        val status = fragment.requireActivity().findViewById<TextView>(R.id.navigation_state_text)
        waitFor { "3,09 km" in status.text }

        // then walks to each bend and down the last stretch (1.3 km) in 27 m steps, so the fixes fall
        // on the cues "in 1 km" and "destination reached", and the last one on Babia Kopa itself
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the phone plays each clip for 0.1 s
        val (from, to) = churchToBabiaKopa.takeLast(2)
        val lastStretch = (1..50).map { from.first + (to.first - from.first) * it / 50 to from.second + (to.second - from.second) * it / 50 }
        for ((latitude, longitude) in churchToBabiaKopa.dropLast(1) + lastStretch) {
            standAt(latitude, longitude)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }
        waitFor { status.text == fragment.getString(FrameworkR.string.navigation_destination_reached) }
    }

    private fun view(id: Int) = fragment.requireView().findViewById<View>(id)

    /** Types [name] into the field and chooses the first place the search lists. */
    private fun pick(fieldId: Int, name: String) {
        val field = view(fieldId) as AutoCompleteTextView
        field.setText(name)
        waitFor { field.adapter.count > 0 && field.adapter.getItem(0).toString() == name }
        field.showDropDown()
        val list = ShadowListPopupWindow.getLatestListPopupWindow()
        waitFor { list.listView!!.childCount > 0 }
        list.performItemClick(0)
    }

    /** The route drawn, each point once. */
    @Suppress("UNCHECKED_CAST")
    private fun route(): List<Pair<Double, Double>> {
        val lines = GoogleMap::class.java.getDeclaredField("polylines").apply { isAccessible = true }.get(map) as List<Polyline>
        val points = lines.singleOrNull()?.points.orEmpty().map { it.latitude to it.longitude }
        return points.filterIndexed { i, p -> i == 0 || points[i - 1] != p }
    }
}
