/*
 * Drives the wrong-sign report screen under Robolectric against a local TrailServer that is
 * started before each test and stopped after it. The report helper puts a position into the intent
 * extras, fills the e-mail and description fields and clicks confirm. It then polls until one of
 * two outcomes appears: the screen finishes, or the e-mail field shows an error. The tests check
 * which outcome occurred and what the server recorded. The server has to be running before report
 * is called, because a valid report is sent to it.
 */
package pl.dormeren.amistad.pttk.wrongSign.view

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.dormeren.amistad.pttk.R
import pl.norririo.framework.core.forms.FormEditTextLayout
import pl.norririo.framework.dormeren_framework.extensions.putLatLong
import pl.dormeren.amistad.pttk.testing.startServerAndApp
import pl.dormeren.amistad.pttk.testing.waitFor
import server.TrailServer

/**
 * The wrong-sign screen opened from a long-pressed point (job 24): a report with a valid e-mail
 * reaches the server with the map position and closes the screen; an invalid e-mail is refused by
 * the form before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class WrongSignActivityTest {

    private lateinit var server: TrailServer

    @Before
    fun start() {
        // startServerAndApp hands back the server, so that stop() can shut it down after each
        // test.
        server = startServerAndApp()
    }

    @After
    fun stop() = server.stop()

    /** Opens the screen at the sign's point, fills the form and presses send. */
    private fun report(email: String): WrongSignActivity {
        val app = RuntimeEnvironment.getApplication()
        // The position goes in through putLatLong on a Bundle. The valid-e-mail test expects
        // latitude 49.6498 to come back from the server within 1e-3.
        val intent = Intent(app, WrongSignActivity::class.java).putExtras(Bundle().putLatLong(LatLng(49.6498, 19.9902)))
        val activity = Robolectric.buildActivity(WrongSignActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.email_field_edit_text).setText(email)
        activity.findViewById<EditText>(R.id.description_field_edit_text).setText("The red sign is missing")
        activity.findViewById<android.view.View>(R.id.confirm_button).performClick()
        // The wait ends on either outcome, so one helper serves both tests. An invalid e-mail
        // never finishes the screen, so the check for a field error is what ends the wait in that
        // case.
        waitFor { activity.isFinishing || activity.findViewById<FormEditTextLayout>(R.id.email_field).error != null }
        return activity
    }

    @Test
    fun reportWithValidEmailReachesServerAndClosesScreen() {
        val activity = report("anna@example.org")

        assertTrue(activity.isFinishing)
        // single() fails when no report arrived and also when more than one did, so this also
        // checks that the report was sent exactly once.
        val sent = server.reports.single()
        assertEquals("anna@example.org", sent["email"])
        assertEquals("The red sign is missing", sent["description"])
        // The sent latitude is turned into a Double and compared within 1e-3, so a rounded or
        // reformatted value still passes.
        assertEquals(49.6498, sent["latitude"]!!.toDouble(), 1e-3)
    }

    @Test
    fun invalidEmailIsRefusedBeforeSending() {
        val activity = report("anna@example")

        assertFalse(activity.isFinishing)
        // An empty report list shows that the form stopped the request, not only that the screen
        // stayed open.
        assertTrue(server.reports.isEmpty())
        // The expected text is taken from the app's own string resource, so the check follows
        // whichever resources are loaded.
        assertEquals(
            activity.getString(R.string.email_address_is_not_valid),
            activity.findViewById<FormEditTextLayout>(R.id.email_field).error.toString()
        )
    }
}
