/*
 * Walks through the place screens from a ready app, each screen built from the intent the one
 * before it started. The first test stands the user at a fixed spot so the place list can sort by
 * distance; the others open a place's details straight by id and work with the planner's favourite
 * state, which PlannerManager keeps across screens and which is watched through its observeItem
 * streams.
 */
package pl.dormeren.amistad.pttk.screen.place

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.intro.IntroActivity
import pl.dormeren.amistad.pttk.screen.listCategory.legacy.CategoryLegacyListActivity
import pl.dormeren.amistad.pttk.screen.place.detail.ItemDetailActivity
import pl.dormeren.amistad.pttk.screen.place.placeList.PlaceListActivity
import pl.dormeren.amistad.pttk.screen.place.placeList.PlaceListFragment
import pl.dormeren.amistad.pttk.screen.planner.my_trails.MyTrailsActivity
import pl.dormeren.amistad.pttk.screen.planner.my_trails.TripPlannerActivity
import pl.dormeren.amistad.pttk.screen.planner.place.plannerPlaces.PlannerPlaceActivity
import pl.dormeren.amistad.pttk.screen.trip_list.TripListFragment
import pl.dormeren.amistad.pttk.testing.next
import pl.dormeren.amistad.pttk.testing.open
import pl.dormeren.amistad.pttk.testing.standAt
import pl.dormeren.amistad.pttk.testing.texts
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.dormeren.amistad.pttk.testing.waitForApp
import pl.dormeren.amistad.pttk.userData.rows
import pl.norririo.framework.core_dormeren_framework.extensions.putItemId
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.planner.PlannerManager

/**
 * Places by category (job 14) from the intro screen on, a place's details (job 16) and its
 * favourite toggle feeding the planner's list (job 17), whose trails' list holds trails only.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceScreensTest {

    @Before
    fun start() = waitForApp()

    @Test
    fun placesOfAPickedCategoryListNearestFirstAndOpenTheirDetails() {
        standAt(49.5510, 19.8020) // at Hala Krzywa
        val intro = open(IntroActivity::class.java, Intent(RuntimeEnvironment.getApplication(), IntroActivity::class.java))
        intro.findViewById<View>(R.id.intro_places).performClick()

        val categories = open(CategoryLegacyListActivity::class.java, next(CategoryLegacyListActivity::class.java))
        val list = categories.findViewById<RecyclerView>(R.id.category_list)
        // The first category, "Noclegi" (100), unfolds its huts (101, 102) under it at a tap on its arrow, and is ticked
        val first = waitFor { list.findViewHolderForAdapterPosition(0) }.itemView
        // The arrow gets real touch events through the root view rather than performClick; see
        // tap.
        tap(first.findViewById(R.id.list_arrow))
        waitFor { list.rows().flatMap { it.texts() }.containsAll(listOf("Schroniska", "Bacówki")) }
        // Ticking the parent checkbox selects the whole category before the list is shown.
        first.findViewById<View>(pl.norririo.framework.dormeren_framework.R.id.filter_parent_checkbox).performClick()
        categories.findViewById<View>(R.id.show_button).performClick()

        val places = open(PlaceListActivity::class.java, next(PlaceListActivity::class.java))
        val adapter = (places.dataFragment as PlaceListFragment).adapter
        // The first list with distances is sorted nearest first (the screen's default sort)
        val listed = waitFor { adapter.objects.takeIf { it.size == 5 && it.all { p -> p.numberDistanceFromUser >= 0 } } }
        // Ids in order of distance from the spot set above; the nearest, 1011, is also the row
        // clicked next.
        assertEquals(listOf(1011, 1003, 1001, 1004, 1002), listed.map(SimpleItem::id))

        waitFor { places.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // The detail screen receives the clicked place's id under item_id.
        assertEquals(1011, next(ItemDetailActivity::class.java).extras!!.getInt("item_id"))
    }

    /** A finger's tap on the middle of [view], as the screen gets it. */
    private fun tap(view: View) {
        // Window coordinates match those the root view dispatches in, so a 40×20 view at (100,
        // 200) is tapped at (120.0, 210.0); the UP follows the DOWN 50 ms later at the same spot.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Opens a place's details straight from an intent carrying its id.
     */
    private fun detail(id: Int) = open(
        ItemDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity::class.java).putExtras(Bundle().putItemId(id))
    )

    @Test
    fun detailsShowContactsElevationAndTheTrailsThroughThePlace() {
        val screen = detail(1001)
        // Waits for the related-routes view to show before reading the contacts.
        waitFor { screen.findViewById<View>(R.id.related_routes).visibility == View.VISIBLE }

        val contacts = listOf("33 877 10 01", "kontakt1001@example.org", "https://example.org/1001")
        // The contacts can sit anywhere in the info pager, so all of its texts are searched.
        waitFor { screen.findViewById<View>(R.id.item_info_pager).texts().containsAll(contacts) }
        // The text returned by the wait must contain the place's elevation, 1190.
        assertTrue(waitFor { screen.findViewById<TextView>(R.id.elevation).text.toString() }.contains("1190"))
    }

    @Test
    fun aFavouriteAddedOnItsDetailsListsInThePlannerUntilRemoved() {
        val screen = detail(1003)
        // The planner button is clicked only once a listener is attached, so the first click adds
        // the place.
        waitFor { screen.findViewById<View>(R.id.planner).hasOnClickListeners() }
        screen.findViewById<View>(R.id.planner).performClick()
        // The planner list is built from its own intent, not from one the detail screen started.
        val planner = Robolectric.buildActivity(PlannerPlaceActivity::class.java, Intent(screen, PlannerPlaceActivity::class.java)).setup()
        val favourites = (planner.get().dataFragment as PlaceListFragment).adapter
        // takeIf keeps the wait going while the favourites list is still empty.
        assertEquals(listOf(1003), waitFor { favourites.objects.map(SimpleItem::id).takeIf { it.isNotEmpty() } })

        screen.findViewById<View>(R.id.planner).performClick() // now the remove action
        // back on the planner (it reloads on each return) the place has left the list
        waitFor { planner.pause().resume(); favourites.objects.isEmpty() }
    }

    @Test
    fun favouriteTrailsListHoldsTrailsOnly() {
        val screen = detail(1003)
        waitFor { screen.findViewById<View>(R.id.planner).hasOnClickListeners() }
        screen.findViewById<View>(R.id.planner).performClick()
        PlannerManager.addToPlanner(2001) // as the trail panel's favourites button does
        val added = mutableSetOf<Int>()
        // Each subscription records an id once the planner reports it as added; waiting for both
        // makes sure place 1003 and trail 2001 are stored before the lists open.
        listOf(1003, 2001).forEach { id -> PlannerManager.observeItem(id).subscribe { if (it) added += id } }
        waitFor { added.size == 2 }

        // the drawer's "my trails", then its favourites card
        open(MyTrailsActivity::class.java, Intent(screen, MyTrailsActivity::class.java)).findViewById<View>(R.id.favourites).performClick()
        // The favourites card starts TripPlannerActivity; its list must hold trail 2001 alone,
        // without the favourite place 1003.
        val trails = (open(TripPlannerActivity::class.java, next(TripPlannerActivity::class.java)).dataFragment as TripListFragment).adapter
        assertEquals(listOf(2001), waitFor { trails.objects.map(SimpleTrip::id).takeIf { it.isNotEmpty() } })
    }
}
