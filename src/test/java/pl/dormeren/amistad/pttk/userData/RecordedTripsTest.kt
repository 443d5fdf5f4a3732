package pl.dormeren.amistad.pttk.userData

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import library.amistad.pl.recorder.RouteRecorder
import library.amistad.pl.recorder.point.RoutePoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.map.tripRecording.SaveRecordedTripActivity
import pl.dormeren.amistad.pttk.screen.recorded_trip_list.RecordedTripListActivity
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.putItemId
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.norririo.library.coroutinePermission.PermissionsInitializer

/**
 * A recorded track (job 12) saved under a name on the save screen the recorder opens, then listed
 * among the recorded tracks (job 13) with its length, and deleted there by a swipe.
 */
@RunWith(RobolectricTestRunner::class)
class RecordedTripsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun savedTrackIsListedWithItsLengthAndASwipeDeletesIt() {
        runBlocking { BaseDormerenApplication.waitUntilAppReady() }
        Robolectric.setupContentProvider(PermissionsInitializer::class.java)
        val repository = RouteRecorder.repository
        // A track as the recorder leaves it: four fixes about 1.1 km apart along a meridian
        val route = repository.getActiveOrCreate().blockingGet()
        (0..3).forEach { route.points.add(RoutePoint(50.00 + it * 0.01, 19.90, 300.0)) }
        repository.updateRoute(route).blockingAwait()

        val intent = Intent(app, SaveRecordedTripActivity::class.java).putExtras(Bundle().putItemId(route.id.toInt()))
        val save = Robolectric.buildActivity(SaveRecordedTripActivity::class.java, intent).setup().get()
        waitFor { save.findViewById<TextView>(R.id.name_field).text.isNotEmpty() }
        save.findViewById<TextView>(R.id.name_field).text = "Dolina"
        save.findViewById<TextView>(R.id.save_route).performClick()
        waitFor { save.isFinishing }
        assertEquals("Dolina", repository.getRoute(route.id).blockingGet().name)

        val list = Robolectric.buildActivity(RecordedTripListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.list)
        waitFor { recycler.adapter!!.itemCount == 1 }
        val row = recycler.rows().single()
        assertEquals("Dolina", row.findViewById<TextView>(R.id.item_name).text.toString())
        assertEquals("3,3 km", row.findViewById<TextView>(R.id.item_distance).text.toString())

        recycler.swipeFirstRow()
        waitFor { recycler.adapter!!.itemCount == 0 }
        assertTrue(repository.getRoutes().blockingFirst().isEmpty())
    }
}
