/*
 * Robolectric tests of the user's own places. Places are created through CreateUserPlaceActivity,
 * opened with a fixed LatLng bundle, and then checked on the list and detail screens and in the
 * UserPlaceRepository taken from Koin. Each test first waits for the app to be ready and starts
 * the permission library's provider. Repository reads use blockingFirst on its observation to take
 * the current stored list.
 */
package pl.dormeren.amistad.pttk.userData

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.planner.place.userPlaces.create.CreateUserPlaceActivity
import pl.dormeren.amistad.pttk.screen.planner.place.userPlaces.list.UserPlaceListActivity
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlaceRepository
import pl.dormeren.amistad.pttk.v2.userPlace.detail.UserPlaceDetailActivity
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.extensions.putLatLong
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.norririo.library.coroutinePermission.PermissionsInitializer

/**
 * Own places (job 18): one created from a long-press position on the map is listed in My places,
 * its detail screen hides it from the map, swiping it away leaves the empty text, and a place
 * without a name is refused.
 */
@RunWith(RobolectricTestRunner::class)
class UserPlacesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val repository by lazy { GlobalContext.get().get<UserPlaceRepository>() }

    @Before
    fun start() {
        // Screens are built only after this wait, so they start with the app ready.
        runBlocking { BaseDormerenApplication.waitUntilAppReady() }
        Robolectric.setupContentProvider(PermissionsInitializer::class.java)
    }

    /** The create screen as the map's long-press cloud opens it. */
    private fun createScreen() = Robolectric.buildActivity(
        CreateUserPlaceActivity::class.java,
        Intent(app, CreateUserPlaceActivity::class.java).putExtras(Bundle().putLatLong(LatLng(49.57, 20.10)))
    ).setup().get()

    @Test
    fun namedPlaceIsListedAndItsDetailHidesIt() {
        val create = createScreen()
        // The name is set directly on the field rather than typed.
        create.findViewById<TextView>(R.id.name).text = "Szałas"
        create.findViewById<View>(R.id.add).performClick()
        // The screen closing shows that the place was accepted.
        waitFor { create.isFinishing }

        val list = Robolectric.buildActivity(UserPlaceListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.my_places)
        waitFor { recycler.adapter!!.itemCount == 1 }
        val row = recycler.rows().single()
        assertEquals("Szałas", row.findViewById<TextView>(R.id.item_name).text.toString())

        row.performClick()
        // The row tap only records its intent, so the detail screen is built from that intent
        // here.
        val detailIntent = shadowOf(app).nextStartedActivity
        val detail = Robolectric.buildActivity(UserPlaceDetailActivity::class.java, detailIntent).setup().get()
        // A non-empty name shows that the place has loaded.
        waitFor { detail.findViewById<TextView>(R.id.user_place_name).text.isNotEmpty() }
        // A new place starts out visible. The visibility button then switches it off in the store.
        assertTrue(repository.observeMyPlaces().blockingFirst().single().visible)
        detail.findViewById<View>(R.id.visibility).performClick()
        waitFor { !repository.observeMyPlaces().blockingFirst().single().visible }

        // Swiped away, the last place leaves only the empty text on screen
        recycler.swipeFirstRow()
        // hides() requires the empty view to be shown, to cover the list's whole visible area, and
        // to have an opaque background.
        waitFor { list.findViewById<View>(R.id.empty_list).hides(recycler) }
        assertEquals(0, recycler.adapter!!.itemCount)
    }

    @Test
    fun placeWithoutNameIsRefused() {
        // Koin's stores outlive a test, so the count before is compared
        val stored = repository.observeMyPlaces().blockingFirst().size
        val create = createScreen()
        create.findViewById<View>(R.id.add).performClick()
        // A condition that is already true returns after one 20 ms pass of the main looper, which
        // lets the click's posted work run.
        waitFor { true }

        // The name error is shown and the screen stays open, so nothing is saved.
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.name_error).visibility)
        assertFalse(create.isFinishing)
        assertEquals(stored, repository.observeMyPlaces().blockingFirst().size)
    }
}
