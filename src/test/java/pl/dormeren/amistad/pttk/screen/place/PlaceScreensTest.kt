package pl.dormeren.amistad.pttk.screen.place

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.intro.IntroActivity
import pl.dormeren.amistad.pttk.screen.listCategory.legacy.CategoryLegacyListActivity
import pl.dormeren.amistad.pttk.screen.place.detail.ItemDetailActivity
import pl.dormeren.amistad.pttk.screen.place.placeList.PlaceListActivity
import pl.dormeren.amistad.pttk.screen.place.placeList.PlaceListFragment
import pl.dormeren.amistad.pttk.testing.next
import pl.dormeren.amistad.pttk.testing.open
import pl.dormeren.amistad.pttk.testing.standAt
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.dormeren.amistad.pttk.testing.waitForApp
import pl.norririo.framework.dormeren_framework.entities.SimpleItem

/** Places by category (job 14) and a place's details (job 16), from the intro screen on. */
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
        // The first category, "Noclegi" (100) with its huts (101, 102), is ticked
        waitFor { list.findViewHolderForAdapterPosition(0) }.itemView
            .findViewById<View>(pl.norririo.framework.dormeren_framework.R.id.filter_parent_checkbox).performClick()
        categories.findViewById<View>(R.id.show_button).performClick()

        val places = open(PlaceListActivity::class.java, next(PlaceListActivity::class.java))
        val adapter = (places.dataFragment as PlaceListFragment).adapter
        waitFor { adapter.objects.takeIf { it.size == 5 && it.all { p -> p.numberDistanceFromUser >= 0 } } }
        assertEquals(listOf(1011, 1003, 1001, 1004, 1002), adapter.objects.map(SimpleItem::id))

        waitFor { places.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0) }.itemView.performClick()
        assertEquals(1011, next(ItemDetailActivity::class.java).extras!!.getInt("item_id"))
    }
}
