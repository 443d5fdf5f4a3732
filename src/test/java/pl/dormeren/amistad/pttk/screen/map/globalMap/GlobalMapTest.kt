/*
 * Tests the map hub screen under Robolectric against a local TrailServer. @Before starts the
 * server and app, opens the hub from the intro, keeps its fragment and GoogleMap, runs the
 * services the screen started until segments and markers appear, and waits for the camera to
 * settle; @After stops the server. The tests move the camera, send touches and clicks, and poll
 * with waitFor for results that arrive later. Markers and tile overlays are read from GoogleMap's
 * private fields by reflection. Some state outlives a test in this JVM, so tests reset preferences
 * or write files no other test reads.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.maps.model.TileOverlay
import library.admistad.pl.map_library.ControlledMapView.OsmLabel
import org.junit.Assert.assertArrayEquals
import org.robolectric.shadows.ShadowDialog
import pl.dormeren.amistad.pttk.pttkSpecificFiles.PttkOsmTileProvider
import pl.dormeren.amistad.pttk.screen.offline_data.OfflineDataActivity
import pl.dormeren.amistad.pttk.testing.next
import pl.norririo.framework.core_dormeren_framework.file.FileType
import pl.norririo.library.fileManagerLibrary.AndroidFileProvider
import android.view.ViewConfiguration
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import pl.dormeren.amistad.pttk.testing.openHubFromIntro
import pl.dormeren.amistad.pttk.testing.tapMap
import pl.dormeren.amistad.pttk.testing.texts
import androidx.recyclerview.widget.RecyclerView
import com.mypopsy.widget.FloatingSearchView
import pl.dormeren.amistad.pttk.userData.rows
import pl.dormeren.amistad.pttk.base.ApplicationPreferences
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlace
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlaceRepository
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.map.dialog.DownloadElevationDialog
import pl.dormeren.amistad.pttk.screen.offline_data.elevation.ElevationActivity
import pl.dormeren.amistad.pttk.screen.weather.WeatherActivity
import pl.dormeren.amistad.pttk.testing.startServerAndApp
import pl.dormeren.amistad.pttk.testing.runStartedServices
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.norririo.framework.dormeren_framework.extensions.getLatLong
import server.TrailServer

/**
 * The map hub (jobs 3, 8, 11) opened as the intro's map button opens it, with the services it
 * starts run as the device runs them.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalMapTest {

    /**
     * Read once per test instance; Robolectric gives a fresh application for each test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: TrailServer
    private lateinit var fragment: GlobalMapFragment
    private lateinit var map: GoogleMap

    @Before
    fun openMapFromIntro() {
        server = startServerAndApp()
        val activity = openHubFromIntro()
        fragment = activity.dataFragment as GlobalMapFragment
        fragment.mapView.runOnMap { map = it }
        // The started services do not run by themselves under Robolectric, so each poll runs them
        // until segments and markers exist.
        waitFor { runStartedServices(); fragment.segments.isNotEmpty() && markers().isNotEmpty() }
        // the camera fits the segments once more when the router answers; let it settle
        var camera = map.cameraPosition
        var still = 0
        // The counter resets whenever the camera moved since the last poll, so this passes only
        // after more than 20 polls in a row see the same position; a move on the 5th poll restarts
        // the count.
        waitFor {
            if (map.cameraPosition != camera) still = 0
            camera = map.cameraPosition
            ++still > 20
        }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun mapShowsTheTrailNetworkAndEveryPlace() {
        // Exactly six segments must be loaded and the combined overlay drawn.
        assertEquals(6, fragment.segments.size)
        assertTrue(fragment.allSegmentsOverlay != null)
        // Pairs compare by value, so the set below counts markers at one position as one place.
        val positions = markers().map { it.position.latitude to it.position.longitude }
        // the twelve places of the content database (trips, such as 49.68, 19.93, get no marker)
        assertEquals(12, positions.toSet().size)
        assertTrue(49.5512 to 19.8024 in positions)
    }

    @Test
    fun longPressOpensTheCloudOfThatPoint() {
        // A fixed camera makes the pressed pixel land on a known area at zoom 14.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(49.6498, 19.9902), 14f))
        val x = fragment.mapView.width / 3
        val y = fragment.mapView.height / 3
        // The expected point is projected from the very pixel pressed, so the check does not
        // depend on the camera's exact framing.
        val pressed = map.projection.fromScreenLocation(Point(x, y))
        val down = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent and never an UP, so the press can only become a long press.
        fragment.mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
        // Advances the paused looper's clock by twice the long-press timeout, so the delayed
        // long-press callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L))

        val cloud = fragment.longClickCloudContainer
        // The cloud must show the pressed point in the library's own coordinate format.
        assertEquals(
            pl.norririo.library.latLngAlt.LatLng.toGeographicCoordinateFormat(pressed.latitude, pressed.longitude),
            cloud.findViewById<TextView>(R.id.lat_long).text.toString()
        )
        cloud.findViewById<View>(R.id.weather).performClick()
        val weather = shadowOf(app).nextStartedActivity
        assertEquals(WeatherActivity::class.java.name, weather.component!!.className)
        // The weather screen gets the same point in its intent extras.
        assertEquals(pressed, weather.extras!!.getLatLong())
    }

    @Test
    fun elevationPanelShowsTheHeightOfTheMapCentreFromTheHgtFile() {
        // An SRTM3 tile as HeightCalculator reads it: 1201 x 1201 big-endian heights, all 1234 m (a tile no
        // other test reads: HeightCalculator keeps the tiles it read for the life of the process)
        val tile = ByteBuffer.allocate(1201 * 1201 * 2).apply { while (hasRemaining()) putShort(1234) }
        // Under SRTM naming, N48E018 is the tile whose south-west corner is 48°N 18°E, so the
        // camera at 48.5, 18.5 below falls inside it.
        File(app.cacheDir, "hgt/N48E018.hgt").apply { parentFile!!.mkdirs() }.writeBytes(tile.array())
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.5, 18.5), 14f))

        fragment.requireView().findViewById<View>(R.id.elevation_button).performClick()
        idle()

        val text = fragment.requireView().findViewById<TextView>(R.id.elevation_text)
        assertEquals(View.VISIBLE, text.visibility)
        assertTrue(text.text.toString(), "1234" in text.text)
    }

    @Test
    fun withoutElevationDataThePanelAsksToDownloadIt() {
        // a user who hasn't been asked yet (the preferences object outlives one test in this JVM)
        ApplicationPreferences.wasDownloadElevationInfoSeen = false
        // No tile file is written for this point, so no height is found there.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(50.5, 21.5), 14f))

        fragment.requireView().findViewById<View>(R.id.elevation_button).performClick()
        idle()

        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.elevation_text).visibility)
        // single() fails if the dialog is missing or shown twice.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<DownloadElevationDialog>().single()
        dialog.requireView().findViewById<View>(R.id.download_elevation).performClick()
        assertEquals(ElevationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tapOnATrailListsItsTrailsAndThePickedOneOpensInThePanel() {
        // a point of segment 2 (node2 -> node3), on trails 2001 and 2004
        val onTrail = LatLng(49.672, 19.945)
        tapMap(fragment.mapView, map, onTrail)

        // waitFor returns the container only once it holds exactly two rows, one for each trail on
        // that segment.
        val rows = waitFor {
            fragment.mapView.cloudContainer.findViewById<ViewGroup>(library.admistad.pl.map_library.R.id.box_item_container)?.takeIf { it.childCount == 2 }
        }
        rows.children.first { "Czerwony szlak na Babią Kopę" in it.texts() }.performClick()
        // The panel formats the distance with a decimal comma.
        waitFor { fragment.requireView().findViewById<TextView>(R.id.trip_panel_distance).text.toString() == "8,6 km" }
    }

    @Test
    fun searchListsAPlaceAndChoosingItLeavesOnlyItOnTheMapUnderItsLabelUntilClosed() {
        val list = searchFor("Babia Kopa")
        val row = list.rows().first { "Babia Kopa" in it.texts() }

        val layers = fragment.requireView().findViewById<View>(R.id.map_layer_button)
        // Taken before the choice so the column's position can be compared after the label
        // appears.
        val column = windowTop(layers)
        row.performClick()
        waitFor { markers().size == 1 }
        val label = fragment.requireView().findViewById<View>(R.id.picked_top_label)
        // alpha 1 means the label has finished fading in; the search bar must be hidden by then.
        waitFor { label.isShown && label.alpha == 1f && !searchBar().isShown }
        assertEquals("Babia Kopa", label.findViewById<TextView>(R.id.item_name).text.toString())
        // the controls hung under the search bar stay where they were, below the label
        assertEquals(column, windowTop(layers))
        assertTrue(windowTop(label) + label.height <= column)

        label.findViewById<View>(R.id.top_label_close_button).performClick()
        // Closing the label restores all 12 distinct positions, hides the label and brings the
        // search bar back.
        waitFor { markers().map { it.position }.toSet().size == 12 && !label.isShown && searchBar().isShown }
    }

    @Test
    fun searchListsACategoryAndChoosingItLeavesOnlyItsPlacesOnTheMap() {
        val list = searchFor("Szczyty")
        // the places' answer (none) comes 200 ms after the categories'; the category must stay listed
        Thread.sleep(500)
        val row = waitFor { list.rows().firstOrNull { "Szczyty" in it.texts() } }

        row.performClick()
        // Sorting makes the comparison independent of marker order.
        waitFor { markers().map { it.position.latitude }.sorted() == listOf(49.583, 49.6498, 49.9012) }
    }

    @Test
    fun drawerButtonOpensTheDrawerWhoseItemsStartTheirScreens() {
        val activity = fragment.requireActivity()
        searchBar().allViews.first { it is TextView && it.text.toString() == "Menu" }.performClick()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)
        // the drawer slides in as the screen is drawn
        val screen = activity.window.decorView
        // Drawing the whole window into a bitmap on each poll drives the drawer's slide until it
        // reports open.
        waitFor { screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))); drawer.isDrawerOpen(activity.findViewById<View>(R.id.navigation_view)) }

        activity.findViewById<View>(R.id.drawer_offline_data).performClick()
        next(OfflineDataActivity::class.java)
    }

    @Test
    fun mapLayersAreTheAppsOwnOneAtATime() {
        // a tile of an offline map area, where the area's download keeps it
        val saved = "saved tile".toByteArray()
        // The tile is stored as zoom/x/y under the offline map directory, here zoom 14, x 9100, y
        // 5600.
        File(AndroidFileProvider.Internal(app, File(FileType.MAP.directoryName)).path, "14/9100/5600.png.tile")
            .apply { parentFile!!.mkdirs() }.writeBytes(saved)

        pickLayer(app.getString(R.string.spec_osm_offline))
        // Polls until exactly one overlay uses the app's tile provider, then keeps that provider.
        val tiles = waitFor { tileOverlays().singleOrNull { it.tileProvider is PttkOsmTileProvider } }.tileProvider
        assertArrayEquals(saved, tiles.getTile(9100, 5600, 14)!!.data)
        // a tile the device lacks comes from the tile server of the server setting
        assertArrayEquals(java.net.URL(server.address + "osm/14/9101/5600.png").readBytes(), tiles.getTile(9101, 5600, 14)!!.data)
        assertTrue(fragment.mapView.children.any { it is OsmLabel })

        pickLayer(app.getString(R.string.local_pttk_google_map_normal))
        // Switching to the normal map must remove both the overlay and the label.
        waitFor { tileOverlays().none { it.tileProvider is PttkOsmTileProvider } && fragment.mapView.children.none { it is OsmLabel } }
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
    }

    /**
     * getLocationInWindow fills x then y; index 1 is the top.
     */
    private fun windowTop(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    private fun searchBar() = fragment.requireView().findViewById<FloatingSearchView>(R.id.floating_search_map)

    /** Types [text] into the search bar and waits for its list of results. */
    private fun searchFor(text: String): RecyclerView {
        searchBar().text = text
        val list = searchBar().findViewById<RecyclerView>(com.mypopsy.floatingsearchview.R.id.fsv_suggestions_list)
        // The elvis binds tighter than the comparison, so a missing adapter counts as 0 items.
        waitFor { list.adapter?.itemCount ?: 0 > 0 }
        return list
    }

    /** Picks the layer [name] in the dialog of the map layer button. */
    private fun pickLayer(name: String) {
        fragment.requireView().findViewById<View>(R.id.map_layer_button).performClick()
        // Polls until the newest dialog is a showing MaterialDialog and returns its list.
        val layers = waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }?.recyclerView }
        waitFor { layers.rows().firstOrNull { name in it.texts() } }.performClick()
    }

    @Test
    fun ownPlacesShowUntilHidden() {
        val repository = org.koin.core.context.GlobalContext.get().get<UserPlaceRepository>()
        val place = UserPlace("Szałas", "", 49.61, 19.71, null, visible = true)
        // blockingGet waits for the save, so the id is known before the update below.
        place.id = repository.saveMyPlace(place).blockingGet()
        waitFor { markers().any { it.title == "Szałas" } }

        // The id is set on the copy too, so the update targets the saved row.
        runBlocking { repository.update(place.copy(visible = false).also { it.id = place.id }) }
        waitFor { markers().none { it.title == "Szałas" } }
    }

    private fun markers() =
        GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<Marker>

    @Suppress("UNCHECKED_CAST")
    private fun tileOverlays() =
        GoogleMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map) as List<TileOverlay>
}
