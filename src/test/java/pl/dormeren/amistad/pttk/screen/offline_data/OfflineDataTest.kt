/*
 * Drives the offline-data screens as a user would, against a local TrailServer that is started
 * before each test on the port of the app's configured server URL and stopped after it.
 * Robolectric records the activities and services a click starts without running them, so each
 * step takes the next started intent and builds that activity or service by hand, calling
 * startCommand on services itself. Long waits cover the background downloads, and
 * cutterFramingGorce does the first half shared by both map tests: the offline screen, the cutter
 * screen, a camera position, a zoom range and an area name.
 */
package pl.dormeren.amistad.pttk.screen.offline_data

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.net.URI
import kotlinx.coroutines.runBlocking
import library.admistad.pl.map_library.MapCutter.CutterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.elevationData.DownloadElevationService
import pl.dormeren.amistad.pttk.screen.offline_data.elevation.ElevationActivity
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.list.MyDownloadedAreasActivity
import pl.dormeren.amistad.pttk.screen.offline_data.new_area.DownloadMapService
import pl.dormeren.amistad.pttk.screen.offline_data.new_area.DownloadNewAreaActivity
import pl.dormeren.amistad.pttk.settings.ServerSettings
import pl.dormeren.amistad.pttk.testing.connectToInternet
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.dormeren.amistad.pttk.userData.hides
import pl.dormeren.amistad.pttk.userrepository.myOfflineMapArea.MyOfflineMapAreaRepository
import pl.norririo.framework.dormeren_framework.elevation.ElevationDataManager
import pl.norririo.framework.dormeren_framework.elevation.HeightCalculator
import server.TrailServer

/**
 * The offline-data screen as the drawer opens it. Job 21: an area framed on the cutter map at
 * zooms 11-12 is downloaded by the map service, listed with its name and size, and swiping it
 * away deletes the tiles that no other stored area uses (the last one gone, the empty text shows);
 * when no tile can be fetched, the download button shows the error and no area is stored. Job 22: the elevation screen downloads
 * the server's .hgt files, after which the app's height lookup answers, and deletes them.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineDataTest {

    private lateinit var server: TrailServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // The port comes from the URL in the ServerSettings system property, so the app's requests
        // reach this server.
        server = TrailServer(URI(System.getProperty(ServerSettings.PROPERTY)).port).start()
        connectToInternet()
    }

    @After
    fun stopServer() = server.stop()

    /** The cutter screen opened from the offline-data screen, framing Gorce at zooms 11-12 under that name. */
    private fun cutterFramingGorce(): DownloadNewAreaActivity {
        // The click only records the cutter screen's intent; the next lines build that screen from
        // it.
        val offline = Robolectric.buildActivity(OfflineDataActivity::class.java, Intent(app, OfflineDataActivity::class.java)).setup().get()
        offline.findViewById<View>(R.id.download_new_area).performClick()
        val cutterScreen = Robolectric.buildActivity(DownloadNewAreaActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Runs pending main-thread work before the fragments are looked up by tag.
        idle()
        val form = cutterScreen.supportFragmentManager.findFragmentByTag("DownloadNewAreaFragment")!!
        (form.childFragmentManager.findFragmentByTag("CUTTER") as CutterFragment).mapView
            .runOnMap { it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(49.65, 19.99), 12f)) }
        val bar = cutterScreen.findViewById<CrystalRangeSeekbar>(R.id.range_seek_bar)
        // Presses and a drag on the range bar at the positions 12, 0 and 11, as touch maps them to
        // x; they set the zoom range the helper's description names, and no ACTION_UP is sent.
        touch(bar, MotionEvent.ACTION_DOWN, 12)
        touch(bar, MotionEvent.ACTION_DOWN, 0)
        touch(bar, MotionEvent.ACTION_MOVE, 11)
        cutterScreen.findViewById<EditText>(R.id.file_name).setText("Gorce")
        return cutterScreen
    }

    @Test
    fun downloadedAreaIsListedAndDeletingKeepsSharedTiles() {
        val cutterScreen = cutterFramingGorce()
        // Read before downloading so the listed size can be checked against what the cutter screen
        // showed.
        val size = cutterScreen.findViewById<TextView>(R.id.map_size_mb).text.toString()
        cutterScreen.findViewById<View>(R.id.download_button).performClick()

        // The download click started DownloadMapService; it is created and started here with flags
        // 0 and start id 1, as Robolectric does not run it.
        Robolectric.buildService(DownloadMapService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The same click also started the downloaded-areas list.
        val list = Robolectric.buildActivity(MyDownloadedAreasActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.my_downloaded_areas)
        // Both counts are needed: the adapter can know the area before its row is laid out, and
        // getChildAt(0) below needs the view.
        waitFor(30_000) { rows.adapter!!.itemCount == 1 && rows.childCount == 1 }
        val row = rows.getChildAt(0)
        assertEquals("Gorce", row.findViewById<TextView>(R.id.my_downloaded_area_name).text.toString())
        assertEquals(size, row.findViewById<TextView>(R.id.my_downloaded_area_size).text.toString())
        assertTrue(size, size.endsWith("kB"))
        // Tiles lie under filesDir/maps/<zoom>. At the next zoom each tile splits into four, so
        // one zoom-11 tile covers up to four at zoom 12, which is why the same area must need more
        // files at 12 than at 11.
        val tiles = File(app.filesDir, "maps")
        val zoom11 = File(tiles, "11").walk().filter { it.isFile }.toList()
        val zoom12 = File(tiles, "12").walk().filter { it.isFile }.toList()
        assertTrue("$zoom11 $zoom12", zoom11.isNotEmpty() && zoom12.size > zoom11.size)

        // another area holds the same place at zoom 11 only
        val repository = get<MyOfflineMapAreaRepository>(MyOfflineMapAreaRepository::class.java)
        val area = runBlocking { repository.getAllAreas() }.single()
        // A copy with id 0 limited to zoom 11 is saved as a second area sharing Gorce's zoom-11
        // tiles; blockingGet waits for the save, and the list then shows two rows.
        repository.saveMyArea(area.copy(id = 0, name = "Gorce 11", minZoom = 11, maxZoom = 11)).blockingGet()
        waitFor(30_000) { rows.childCount == 2 }
        // ItemTouchHelper attaches itself as an item decoration, so it is found among them; single
        // fails unless exactly one is attached.
        val helper = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // Its private callback is read by reflection so onSwiped can be called directly, without
        // faking a swipe gesture.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Picked by name, since the order of the two rows is not assumed.
        val holder = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }
            .single { it.itemView.findViewById<TextView>(R.id.my_downloaded_area_name).text == "Gorce" }
        swipe.onSwiped(holder, ItemTouchHelper.LEFT)

        waitFor(30_000) { rows.childCount == 1 }
        // The zoom-11 tiles stay because Gorce 11 still uses them; the zoom-12 ones belonged to
        // Gorce alone and are gone.
        assertTrue(zoom11.all { it.exists() })
        assertTrue(zoom12.none { it.exists() })

        // Swiping the last area away leaves only the empty text on screen
        swipe.onSwiped(rows.getChildViewHolder(rows.getChildAt(0)), ItemTouchHelper.LEFT)
        waitFor(30_000) { list.findViewById<View>(R.id.empty_list).hides(rows) }
        assertEquals(0, rows.adapter!!.itemCount)
    }

    @Test
    fun aDownloadWhoseTilesAllFailShowsTheErrorAndStoresNoArea() {
        val cutterScreen = cutterFramingGorce()
        server.stop() // no tile can be fetched
        cutterScreen.findViewById<View>(R.id.download_button).performClick()

        // get() returns the started service so its shadow can tell when the service has stopped
        // itself after the failed tiles.
        val service = Robolectric.buildService(DownloadMapService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        waitFor(30_000) { shadowOf(service).isStoppedBySelf }
        val button = cutterScreen.findViewById<Button>(R.id.download_button)
        // The error is set on the cutter screen's download button and matched against the
        // translated text.
        waitFor { button.error?.toString() == app.getString(pl.norririo.library.translationsLibrary.R.string.error_occurred) }
        val repository = get<MyOfflineMapAreaRepository>(MyOfflineMapAreaRepository::class.java)
        assertTrue(runBlocking { repository.getAllAreas() }.isEmpty())
    }

    @Test
    fun elevationDownloadAnswersHeightsAndDeletes() {
        val offline = Robolectric.buildActivity(OfflineDataActivity::class.java, Intent(app, OfflineDataActivity::class.java)).setup().get()
        offline.findViewById<View>(R.id.download_elevation_button).performClick()
        val screen = Robolectric.buildActivity(ElevationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val button = screen.findViewById<Button>(R.id.download_elevation_button)
        val download = screen.getString(R.string.download_elevation_data)
        // The button is clicked only once its label starts with the download text.
        waitFor(30_000) { button.text.startsWith(download) }
        button.performClick()

        // As with the map service, the elevation service is created and started by hand.
        Robolectric.buildService(DownloadElevationService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitFor(30_000) { button.text.startsWith(screen.getString(R.string.delete_elevation_data)) }
        val files = app.cacheDir.walk().filter { it.name.endsWith(".hgt") }.toList()
        assertTrue(files.toString(), files.isNotEmpty())
        // as the intro points the height lookup at the stored files
        HeightCalculator.pathToFiles = ElevationDataManager.getElevationPath(app)
        // Both heights are answered from the downloaded files once pathToFiles points at them; the
        // first allows 2 m either way.
        assertEquals(450.0, HeightCalculator.getElevationFromHgt(LatLng(49.1, 19.1)), 2.0)
        assertTrue(HeightCalculator.getElevationFromHgt(LatLng(49.6498, 19.9902)) > 1050)

        // A second click deletes; the label and the files are checked right after it with no wait,
        // so the deletion has to finish within the click.
        button.performClick()
        assertTrue(button.text.startsWith(download))
        assertTrue(files.none { it.exists() })
    }

    private fun touch(bar: View, action: Int, value: Int) {
        // The track is taken to start 12 dp in from each side, and x is that left edge plus
        // value/17 of the track's width; with a width of 600 px and density 2, value 12 gives 24 +
        // (600 − 48)·12/17 ≈ 413.6 px. The y is the bar's middle and the down and event times are
        // equal.
        val density = bar.resources.displayMetrics.density
        val x = 12 * density + (bar.width - 24 * density) * value / 17
        val time = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, bar.height / 2f, 0))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
