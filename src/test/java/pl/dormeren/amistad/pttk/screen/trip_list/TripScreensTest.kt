/*
 * Before each test, starts the server and the app, opens the splash, and waits for the one service
 * that the splash starts to stop itself. The test then walks from the intro through the trail
 * categories to the trip list. It works the filter panel's sort and colour pickers by the texts
 * they show, and checks the list order, the single remaining trail, and the intent that opens the
 * map. Robolectric only queues started activities, so next() and open() carry each screen over to
 * the following one.
 */
package pl.dormeren.amistad.pttk.screen.trip_list

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.intro.IntroActivity
import pl.dormeren.amistad.pttk.screen.splash.SplashActivity
import pl.dormeren.amistad.pttk.screen.listCategory.legacy.CategoryLegacyListActivity
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.testing.next
import pl.dormeren.amistad.pttk.testing.texts
import pl.dormeren.amistad.pttk.userData.rows
import pl.dormeren.amistad.pttk.testing.open
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.dormeren.amistad.pttk.testing.runStartedServices
import pl.dormeren.amistad.pttk.testing.startServerAndApp
import pl.norririo.framework.core.extensions.taskExists
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip

/** Trails by category (job 15) from the intro screen on, sorted and narrowed by length and colour in the filter panel. */
@RunWith(RobolectricTestRunner::class)
class TripScreensTest {

    /**
     * Written with its full package name, as TrailServer is not imported in this file.
     */
    private lateinit var server: server.TrailServer

    /** From the launcher: the splash runs the start-up tasks (the trail colours' names among them). */
    @Before
    fun start() {
        server = startServerAndApp()
        open(SplashActivity::class.java, Intent(Intent.ACTION_MAIN))
        // singleOrNull stays null while zero or several services are started, so the wait ends
        // when exactly one is.
        val initializer = waitFor { runStartedServices().singleOrNull() }
        // Waiting for stopSelf means the start-up tasks are done, including the colour names that
        // the colour picker lists.
        waitFor { shadowOf(initializer).isStoppedBySelf }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun trailsOfPickedCategoriesSortByLengthNarrowByLengthAndColourAndOpenOnTheMap() {
        val intro = open(IntroActivity::class.java, next(IntroActivity::class.java))
        intro.findViewById<View>(R.id.intro_trips).performClick()

        val categories = open(CategoryLegacyListActivity::class.java, next(CategoryLegacyListActivity::class.java))
        val list = categories.findViewById<RecyclerView>(R.id.category_list)
        // Every trail category is ticked: 2001-2005
        waitFor { list.findViewHolderForAdapterPosition(0) }
        categories.findViewById<View>(R.id.all_categories_button).performClick()
        categories.findViewById<View>(R.id.show_button).performClick()

        val trips = open(TripListActivity::class.java, next(TripListActivity::class.java))
        val fragment = trips.dataFragment as TripListFragment
        val adapter = fragment.adapter
        // There are five trails, 2001 to 2005, before any filter is set.
        waitFor { adapter.objects.size == 5 }

        // The filter panel: sort by length; the length bar's untouched pins (ticks every 5 km up past
        // the longest trail) keep every trail, the 11.46 km one (2003) too
        val panel = waitFor { trips.findViewById<View>(R.id.trip_range_bar) }.rootView
        val sortName = trips.getString(R.string.sort_by_distance_from_current_location)
        // The sort control is found by the label it shows before any sort is picked, and clicking
        // it opens the list of sort choices.
        waitFor { arrayListOf<View>().also { panel.findViewsWithText(it, sortName, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }.performClick()
        val sorts = (waitFor { ShadowDialog.getLatestDialog() } as MaterialDialog).recyclerView
        // Choice 2 of the dialog's list sorts by length.
        waitFor { sorts.findViewHolderForAdapterPosition(2) }.itemView.performClick() // by length
        panel.findViewById<View>(R.id.submit_button).performClick()

        // Waits until 2005 leads, which shows that the new order has come in. 2003, the 11.46 km
        // trail, comes last.
        assertEquals(listOf(2005, 2004, 2002, 2001, 2003), waitFor { adapter.objects.map(SimpleTrip::id).takeIf { it[0] == 2005 } })

        // The trail colour: only the yellow trail stays
        waitFor { arrayListOf<View>().also { panel.findViewsWithText(it, trips.getString(R.string.any), View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }.performClick()
        // The sort dialog can still be the latest one, so polling goes on until a different
        // dialog's list is there.
        val colours = (waitFor { ShadowDialog.getLatestDialog().takeIf { it !is MaterialDialog || it.recyclerView != sorts } } as MaterialDialog).recyclerView
        // "Żółty" is the colour name in the app's default language.
        waitFor { colours.rows().firstOrNull { "Żółty" in it.texts() } }.performClick()
        panel.findViewById<View>(R.id.submit_button).performClick()
        waitFor { adapter.objects.map(SimpleTrip::id) == listOf(2004) }
        // The only row left is clicked, which starts the map.
        waitFor { fragment.listView.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val map = next(GlobalMapActivity::class.java)
        // The map receives the trail's id together with the task that asks it to select the trip
        // with that id.
        assertEquals(2004, map.extras!!.getInt("item_id"))
        assertTrue(map.extras!!.taskExists(GlobalMapTasks.SELECT_TRIP_BY_ID))
    }
}
