package pl.dormeren.amistad.pttk.screen.planner.my_trips.screen

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.settings.PttkTasks
import pl.norririo.framework.core.extensions.taskExists
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.getTripSelectorLoader
import pl.dormeren.amistad.pttk.testing.startServerAndApp
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.dormeren.amistad.pttk.userData.hides
import pl.dormeren.amistad.pttk.userData.swipeFirstRow
import server.TrailServer

/**
 * Importing a trip planned on the website (job 19): the import dialog refuses codes shorter than
 * five characters, a valid code is fetched from the server, stored and listed, and tapping the
 * listed trip opens the map hub with a loader of its segments; swiped away, it leaves the empty
 * text. The dialog opens again as often as it is closed, once for a double tap.
 */
@RunWith(RobolectricTestRunner::class)
class WebTripImportTest {

    private lateinit var server: TrailServer

    @Before
    fun start() {
        server = startServerAndApp()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun importedTripIsListedAndOpensOnTheMap() {
        val activity = Robolectric.buildActivity(UserTripListActivity::class.java).setup().get()
        val fragment = activity.dataFragment
        fragment.requireView().findViewById<View>(R.id.import_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag(UserTripListFragment.importDialog) as DialogFragment
        val code = dialog.requireView().findViewById<EditText>(R.id.code_edit_text)
        val importButton = dialog.requireView().findViewById<View>(R.id.import_button)

        code.setText("KR20")
        assertFalse(importButton.isClickable)
        code.setText("KR2026")
        assertTrue(importButton.isClickable)
        importButton.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.my_trips)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null }

        assertFalse(dialog.isAdded)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Na Babią Kopę", row.findViewById<TextView>(R.id.item_name).text.toString())
        row.performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(GlobalMapActivity::class.java.name, map.component!!.className)
        assertTrue(map.extras!!.taskExists(PttkTasks.START_WITH_CUSTOM_LOADER))
        // What the map hub draws: the stored trip's three segments, loaded off the main thread
        val loader = map.extras!!.getTripSelectorLoader<SimpleTrip>()!!
        val executor = Executors.newSingleThreadExecutor()
        val segments = executor.submit(Callable { loader.loadSegments() }).get().also { executor.shutdown() }
        assertEquals(listOf(3, 3, 3), segments.map { it.points.size })

        // Swiped away, the last planned trip leaves only the empty text on screen
        list.swipeFirstRow()
        waitFor { activity.findViewById<View>(R.id.empty_layout).hides(list) }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun importDialogOpensAndClosesAgainAndAgain() {
        val fragment = Robolectric.buildActivity(UserTripListActivity::class.java).setup().get().dataFragment
        repeat(3) {
            // a quick second tap adds the dialog no second time
            fragment.requireView().findViewById<View>(R.id.import_button2).performClick()
            fragment.requireView().findViewById<View>(R.id.import_button2).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = (fragment.childFragmentManager.findFragmentByTag(UserTripListFragment.importDialog) as DialogFragment).requireDialog()
            assertTrue(dialog.isShowing)
            dialog.cancel() // back, or a tap beside it
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
