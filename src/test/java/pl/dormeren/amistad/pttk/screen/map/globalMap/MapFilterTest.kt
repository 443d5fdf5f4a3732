package pl.dormeren.amistad.pttk.screen.map.globalMap

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.testing.openHubFromIntro
import pl.dormeren.amistad.pttk.testing.runStartedServices
import pl.dormeren.amistad.pttk.testing.startServerAndApp
import pl.dormeren.amistad.pttk.testing.texts
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.dormeren.amistad.pttk.userData.rows

/**
 * The map hub's filters (job 5): its place and trail buttons open the category filter; only the
 * chosen categories' places and trails stay on the map.
 */
@RunWith(RobolectricTestRunner::class)
class MapFilterTest {

    private val server = startServerAndApp()

    @After
    fun stopServer() = server.stop()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun chosenCategoriesAloneStayOnTheMap() {
        val activity = openHubFromIntro()
        val fragment = activity.dataFragment as GlobalMapFragment
        lateinit var map: GoogleMap
        fragment.mapView.runOnMap { map = it }
        val markers = { GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<Marker> }
        waitFor { runStartedServices(); fragment.segments.size == 6 && markers().isNotEmpty() }

        // only the lodgings (huts and shepherd's huts: five places)
        choose(activity, R.id.poi_button, "Noclegi")
        waitFor { markers().map { it.position.latitude }.sorted() == listOf(49.5512, 49.6512, 49.6655, 49.7321, 49.812) }
        // only the MTB trails (the bike trails' single kind, listed in their place): trail 2003 over segments 4, 5, 3
        choose(activity, R.id.trip_button, "Trasy MTB")
        waitFor { fragment.segments.map { it.id }.sorted() == listOf(3, 4, 5) }
    }

    /** Opens the filter by [button], unchecks everything, checks [category] and confirms. */
    private fun choose(activity: GlobalMapActivity, button: Int, category: String) {
        activity.findViewById<View>(button).performClick()
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.category_list)?.takeIf { it.rows().any { category in it.texts() } } }
        activity.findViewById<View>(R.id.deselect_all_button).performClick()
        list.rows().first { category in it.texts() }.findViewById<View>(R.id.filter_parent_checkbox).performClick()
        activity.findViewById<View>(R.id.confirm_button).performClick()
    }
}
