package pl.dormeren.amistad.pttk.userData

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.my_gpx.add_gpx.AddGpxActivity
import pl.dormeren.amistad.pttk.screen.my_gpx.list.GpxListActivity
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication

/**
 * A GPX file opened from another app (job 20): AddGpxActivity imports it from the view intent,
 * and the GPX list shows it with its length and walking time.
 */
@RunWith(RobolectricTestRunner::class)
class GpxImportTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun openedGpxFileIsListedWithItsLengthAndDuration() {
        runBlocking { BaseDormerenApplication.waitUntilAppReady() }
        // Two fixes 0.02 degrees of latitude (about 2.2 km) apart
        val file = File(app.cacheDir, "Turbacz.gpx").apply {
            writeText(
                """<?xml version="1.0"?><gpx version="1.1"><trk><trkseg>
                <trkpt lat="49.52" lon="20.11"><ele>800</ele></trkpt>
                <trkpt lat="49.54" lon="20.11"><ele>1000</ele></trkpt>
                </trkseg></trk></gpx>"""
            )
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, AddGpxActivity::class.java)
        val add = Robolectric.buildActivity(AddGpxActivity::class.java, intent).setup().get()
        waitFor { add.findViewById<View>(R.id.add_gpx_list_button).visibility == View.VISIBLE }
        add.findViewById<View>(R.id.add_gpx_list_button).performClick()

        val listIntent = shadowOf(app).nextStartedActivity
        val list = Robolectric.buildActivity(GpxListActivity::class.java, listIntent).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.gpx_list)
        waitFor { recycler.adapter!!.itemCount == 1 }
        val row = recycler.rows().single()
        assertEquals("Turbacz", row.findViewById<TextView>(R.id.item_name).text.toString())
        assertEquals("2,2 km", row.findViewById<TextView>(R.id.item_distance).text.toString())
        assertEquals("33 min", row.findViewById<TextView>(R.id.item_duration).text.toString())
    }
}
