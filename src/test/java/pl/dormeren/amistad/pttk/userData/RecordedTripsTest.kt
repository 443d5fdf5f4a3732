package pl.dormeren.amistad.pttk.userData

import android.app.Activity
import android.app.NotificationManager
import android.location.LocationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import library.amistad.pl.recorder.R as RecorderR
import library.amistad.pl.recorder.RouteRecorder
import library.amistad.pl.recorder.recording.RouteRecordingService
import library.amistad.pl.recorder.session.RouteRecordingSession
import library.amistad.pl.recorder.session.SessionHolder
import library.amistad.pl.recorder.session.SessionState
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
 * Tracks recorded from the map hub's drawer (job 12) while the phone reports fixes (none while
 * paused), saved under a name (an empty one is refused) on the save screen the recorder opens, each
 * a track of its own, then listed among the recorded tracks (job 13) with their lengths, and deleted
 * there by a swipe.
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
    fun tracksRecordedOnTheMapAreSavedListedAndDeletedByASwipe() {
        server = startServerAndApp()
        standAt(50.00, 19.90)
        val hub = openHubFromIntro()

        val watchers = locationRequests()
        // Four fixes about 1.1 km apart along a meridian, then one 100 km away while paused
        val a = record(hub, (0..3).map { 50.00 + it * 0.01 })
        val shown = waitFor { recordingNotifications().singleOrNull() }.contentView.apply(app, FrameLayout(app))
        assertTrue(app.getString(RecorderR.string.pause_recording) in shown.texts())
        // once the recording time is shown, the notification's pause button still sends its intent
        val expanded = waitFor {
            recordingNotifications().single().bigContentView.apply(app, FrameLayout(app))
                .takeIf { view -> view.texts().any { it.firstOrNull()?.isDigit() == true } }
        }
        assertTrue(expanded.findViewById<View>(RecorderR.id.pause_resume_button).hasOnClickListeners())
        hub.findViewById<View>(R.id.play_pause_button).performClick()
        runStartedServices()
        waitFor { a.state == SessionState.PAUSED }
        fix(51.0)

        val save = openSaveScreen(hub)
        save.findViewById<TextView>(R.id.name_field).text = ""
        save.findViewById<TextView>(R.id.save_route).performClick()
        assertEquals(app.getString(R.string.title_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        save(save, "Dolina", "z przerwą")
        assertTrue(recordingNotifications().isEmpty())
        assertEquals(watchers, locationRequests()) // the recorder no longer listens
        // the next fix belongs to no track; the next recording is a track of its own
        fix(50.5)
        record(hub, (0..3).map { 50.10 + it * 0.005 })
        save(openSaveScreen(hub), "Grań", "")
        fix(50.5)

        val list = Robolectric.buildActivity(RecordedTripListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.list)
        waitFor { recycler.adapter!!.itemCount == 2 }
        // each row in turn scrolled to the top of the list
        assertEquals(setOf("Dolina" to "3,3 km", "Grań" to "1,7 km"), (0..1).flatMap { recycler.scrollToPosition(it); recycler.rows() }.map {
            it.findViewById<TextView>(R.id.item_name).text.toString() to it.findViewById<TextView>(R.id.item_distance).text.toString()
        }.toSet())
        assertEquals(listOf(Triple("Dolina", "z przerwą", 4), Triple("Grań", "", 4)),
            RouteRecorder.repository.getRoutes().blockingFirst().map { Triple(it.name, it.description, it.points.size) })

        recycler.swipeFirstRow()
        waitFor { recycler.adapter!!.itemCount == 1 }
        assertEquals(1, RouteRecorder.repository.getRoutes().blockingFirst().size)
    }

    /** Starts recording from the hub's drawer and feeds [latitudes] as fixes 3 s apart; returns the session once they are stored. */
    private fun record(hub: Activity, latitudes: List<Double>): RouteRecordingSession {
        val listening = locationRequests().size
        hub.findViewById<View>(R.id.drawer_recording).performClick()
        val play = hub.findViewById<View>(R.id.play_pause_button)
        waitFor { play.visibility == View.VISIBLE }
        play.performClick()
        val session = waitFor { runStartedServices(); (RouteRecordingService.sessionSubject.value as? SessionHolder.Current)?.session }
        // the session is published before the recorder's listener is registered on the main thread
        waitFor { locationRequests().size > listening }
        latitudes.forEach(::fix)
        waitFor { RouteRecorder.repository.getRoute(session.route.id).blockingGet().points.size == latitudes.size }
        return session
    }

    /** The location requests the app holds. */
    private fun locationRequests() = shadowOf(app.getSystemService(LocationManager::class.java)).getLocationRequests(LocationManager.GPS_PROVIDER)

    /** The phone reports a fix at [latitude] and 3 s pass. */
    private fun fix(latitude: Double) {
        standAt(latitude, 19.90)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /** Taps the hub's save button and waits for the save screen to offer a name. */
    private fun openSaveScreen(hub: Activity): SaveRecordedTripActivity {
        hub.findViewById<View>(R.id.save_button).performClick()
        runStartedServices()
        val screen = open(SaveRecordedTripActivity::class.java, next(SaveRecordedTripActivity::class.java))
        waitFor { screen.findViewById<TextView>(R.id.name_field).text.isNotEmpty() }
        return screen
    }

    /** Saves the track under [name] and [description] on the save screen, which then closes. */
    private fun save(screen: SaveRecordedTripActivity, name: String, description: String) {
        screen.findViewById<TextView>(R.id.name_field).text = name
        screen.findViewById<TextView>(R.id.desc_field).text = description
        screen.findViewById<TextView>(R.id.save_route).performClick()
        waitFor { screen.isFinishing }
        runStartedServices()
    }
}
