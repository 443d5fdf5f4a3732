package pl.dormeren.amistad.pttk.userData

import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import library.amistad.pl.recorder.R as RecorderR
import library.amistad.pl.recorder.RouteRecorder
import library.amistad.pl.recorder.recording.RouteRecordingService
import library.amistad.pl.recorder.session.SessionHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.map.tripRecording.SaveRecordedTripActivity
import pl.dormeren.amistad.pttk.screen.recorded_trip_list.RecordedTripListActivity
import pl.dormeren.amistad.pttk.testing.openHubFromIntro
import pl.dormeren.amistad.pttk.testing.next
import pl.dormeren.amistad.pttk.testing.open
import pl.dormeren.amistad.pttk.testing.runStartedServices
import pl.dormeren.amistad.pttk.testing.standAt
import pl.dormeren.amistad.pttk.testing.startServerAndApp
import pl.dormeren.amistad.pttk.testing.texts
import pl.dormeren.amistad.pttk.testing.waitFor
import server.TrailServer

/**
 * A track recorded from the map hub's drawer (job 12) while the phone reports fixes, saved under a
 * name (an empty one is refused) on the save screen the recorder opens, then listed among the recorded tracks (job 13) with
 * its length, and deleted there by a swipe.
 */
@RunWith(RobolectricTestRunner::class)
class RecordedTripsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: TrailServer

    @After
    fun stop() = server.stop()

    /** The notifications showing the recorder's layout (the service's foreground one). */
    private fun recordingNotifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .filter { it.contentView?.layoutId == RecorderR.layout.normal_notification_layout }

    @Test
    fun trackRecordedOnTheMapIsSavedListedAndDeletedByASwipe() {
        server = startServerAndApp()
        standAt(50.00, 19.90)
        val hub = openHubFromIntro()

        hub.findViewById<View>(R.id.drawer_recording).performClick()
        val play = hub.findViewById<View>(R.id.play_pause_button)
        waitFor { play.visibility == View.VISIBLE }
        play.performClick()
        val session = waitFor { runStartedServices(); (RouteRecordingService.sessionSubject.value as? SessionHolder.Current)?.session }
        val shown = waitFor { recordingNotifications().singleOrNull() }.contentView.apply(app, FrameLayout(app))
        assertTrue(app.getString(RecorderR.string.pause_recording) in shown.texts())
        // Four fixes about 1.1 km apart along a meridian, 3 s apart
        (0..3).forEach {
            standAt(50.00 + it * 0.01, 19.90)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }
        waitFor { RouteRecorder.repository.getRoute(session.route.id).blockingGet().points.size == 4 }

        hub.findViewById<View>(R.id.save_button).performClick()
        runStartedServices()
        val save = open(SaveRecordedTripActivity::class.java, next(SaveRecordedTripActivity::class.java))
        waitFor { save.findViewById<TextView>(R.id.name_field).text.isNotEmpty() }
        save.findViewById<TextView>(R.id.name_field).text = ""
        save.findViewById<TextView>(R.id.save_route).performClick()
        assertEquals(app.getString(R.string.title_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        save.findViewById<TextView>(R.id.name_field).text = "Dolina"
        save.findViewById<TextView>(R.id.save_route).performClick()
        waitFor { save.isFinishing }
        runStartedServices()
        assertTrue(recordingNotifications().isEmpty())

        val list = Robolectric.buildActivity(RecordedTripListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.list)
        waitFor { recycler.adapter!!.itemCount == 1 }
        val row = recycler.rows().single()
        assertEquals("Dolina", row.findViewById<TextView>(R.id.item_name).text.toString())
        assertEquals("3,3 km", row.findViewById<TextView>(R.id.item_distance).text.toString())

        recycler.swipeFirstRow()
        waitFor { recycler.adapter!!.itemCount == 0 }
        assertTrue(RouteRecorder.repository.getRoutes().blockingFirst().isEmpty())
    }
}
