/*
 * Robolectric tests that drive the GPX import through the app's own screens. A file is written to
 * the cache directory and handed to AddGpxActivity in a view intent. Each screen the app starts is
 * read from the application shadow's queue of started intents and built by the test. The map check
 * draws the map view into a bitmap, which needs the native graphics mode. The last test calls
 * DocumentGpxParser directly and needs no running app.
 */
package pl.dormeren.amistad.pttk.userData

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapFragment
import pl.dormeren.amistad.pttk.screen.my_gpx.add_gpx.AddGpxActivity
import pl.dormeren.amistad.pttk.screen.my_gpx.list.GpxListActivity
import pl.dormeren.amistad.pttk.testing.next
import pl.dormeren.amistad.pttk.userSpecificData.gpx.parser.DocumentGpxParser
import pl.dormeren.amistad.pttk.testing.open
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.dormeren.amistad.pttk.testing.waitForApp

/**
 * A GPX file opened from another app (job 20): AddGpxActivity imports it from the view intent,
 * the GPX list shows it with its length and walking time, and a tap on it shows it on the map hub
 * (whose trail options offer no favourites for it); a file that is not GPX ends in the import error.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class GpxImportTest {

    /**
     * Gives the cache directory for the test files, the context for the intents, and the shadow
     * that records the screens the app starts.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun openedGpxFileIsListedWithItsLengthAndDurationAndShownOnTheMap() {
        // The screens below are only built once the content database is ready.
        waitForApp()
        // Two fixes 0.02 degrees of latitude (about 2.2 km) apart
        val file = File(app.cacheDir, "Turbacz.gpx").apply {
            // 0.02 degrees of latitude is about 2.2 km, so the list is expected to show "2,2 km",
            // with a decimal comma.
            writeText(
                """<?xml version="1.0"?><gpx version="1.1"><trk><trkseg>
                <trkpt lat="49.52" lon="20.11"><ele>800</ele></trkpt>
                <trkpt lat="49.54" lon="20.11"><ele>1000</ele></trkpt>
                </trkseg></trk></gpx>"""
            )
        }
        // The intent is sent straight to AddGpxActivity, the screen a file opened from another app
        // reaches.
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, AddGpxActivity::class.java)
        val add = Robolectric.buildActivity(AddGpxActivity::class.java, intent).setup().get()
        // The list button becomes visible only after the import has finished, so the test polls
        // for it, for up to 20 s.
        waitFor { add.findViewById<View>(R.id.add_gpx_list_button).visibility == View.VISIBLE }
        add.findViewById<View>(R.id.add_gpx_list_button).performClick()

        // Robolectric only records the intent from the click, so the test pops that intent and
        // builds the list screen from it.
        val listIntent = shadowOf(app).nextStartedActivity
        val list = Robolectric.buildActivity(GpxListActivity::class.java, listIntent).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.gpx_list)
        // The rows load asynchronously. rows() then lays the list out at 1080x1920 so that its row
        // views exist.
        waitFor { recycler.adapter!!.itemCount == 1 }
        val row = recycler.rows().single()
        assertEquals("Turbacz", row.findViewById<TextView>(R.id.item_name).text.toString())
        assertEquals("2,2 km", row.findViewById<TextView>(R.id.item_distance).text.toString())
        assertEquals("33 min", row.findViewById<TextView>(R.id.item_duration).text.toString())

        // A tap shows the trip on the map hub: the map, framing it, draws its line (as tiles) through the
        // spot between its points, and not 20 px beside it
        row.performClick()
        // next() passes over any other screen the row tap started until it finds the hub's intent.
        val hub = open(GlobalMapActivity::class.java, next(GlobalMapActivity::class.java))
        val fragment = hub.dataFragment as GlobalMapFragment
        val mapView = fragment.mapView
        lateinit var map: GoogleMap
        mapView.runOnMap { map = it }
        waitFor {
            // 49.53 is halfway between the track's two points at 49.52 and 49.54, so the line must
            // cross this spot.
            val spot = map.projection.toScreenLocation(LatLng(49.53, 20.11))
            val shot = Bitmap.createBitmap(mapView.width, mapView.height, Bitmap.Config.ARGB_8888).also { mapView.draw(Canvas(it)) }
            // The 20 px margin keeps getPixel(spot.x + 20) inside the bitmap. The spot must be
            // drawn (alpha above 0) and must differ from the pixel 20 px to its right, so a
            // uniformly filled map would not pass.
            spot.x in 0 until shot.width - 20 && spot.y in 0 until shot.height &&
                Color.alpha(shot.getPixel(spot.x, spot.y)) > 0 && shot.getPixel(spot.x + 20, spot.y) != shot.getPixel(spot.x, spot.y)
        }

        // Its trail panel's options offer no favourites (only the content's trails have them)
        waitFor { hub.findViewById<View>(R.id.selected_panel_more_option_button)?.takeIf { it.isShown } }.performClick()
        // The cast to a nullable type lets waitFor keep polling until the options sheet is added
        // under its tag.
        val sheet = waitFor { fragment.tripPanel.panelFragment.childFragmentManager.findFragmentByTag("SELECTED_ROUTE_OPTION") as DialogFragment? }
        assertEquals(View.GONE, sheet.dialog!!.findViewById<View>(R.id.favourites_button).visibility)
    }

    @Test
    fun aFileThatIsNotGpxShowsTheImportError() {
        waitForApp()
        // The name carries the .gpx ending, so only the file's content marks it as not GPX.
        val file = File(app.cacheDir, "notatki.gpx").apply { writeText("not a track") }
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, AddGpxActivity::class.java)
        val add = Robolectric.buildActivity(AddGpxActivity::class.java, intent).setup().get()
        waitFor { add.findViewById<View>(R.id.add_gpx_error_title).visibility == View.VISIBLE }
        // After a failed import the list button stays hidden, so there is no way on to the list.
        assertEquals(View.GONE, add.findViewById<View>(R.id.add_gpx_list_button).visibility)
    }

    /**
     * This test needs no waitForApp, because the parser is used on its own.
     */
    @Test
    fun segmentsWithAColourInIndentedExtensionsAreAllRead() {
        // The colour extension sits inside the first segment, among indented whitespace, ahead of
        // its points.
        val gpx = """<?xml version="1.0"?>
            <gpx version="1.1">
              <trk>
                <trkseg>
                  <extensions>
                    <color r="255" g="0" b="0"/>
                  </extensions>
                  <trkpt lat="49.52" lon="20.11"/>
                  <trkpt lat="49.53" lon="20.11"/>
                </trkseg>
                <trkseg>
                  <trkpt lat="49.53" lon="20.11"/>
                  <trkpt lat="49.54" lon="20.11"/>
                </trkseg>
              </trk>
            </gpx>"""

        val segments = DocumentGpxParser().parseSegments(gpx.byteInputStream(), 1)

        // flatMap keeps document order. Each segment gives two points, and the shared 49.53
        // appears twice because the segments are not merged.
        assertEquals(listOf(49.52, 49.53, 49.53, 49.54), segments.flatMap { it.segmentPoints }.map { it.latitude })
    }
}
