/*
 * Runs two flows from the intro screen under Robolectric: the hub's help entry, whose tutorial
 * dialog is paged with its next button until it closes, and the about entry, whose app-info screen
 * is checked for its web page and version text. Each test builds the intro activity, clicks a
 * button, and builds the activity that click started from the intent Robolectric recorded. The
 * main looper is idled after clicks so that posted fragment commits and page changes run before
 * any view is read.
 */
package pl.dormeren.amistad.pttk.screen.general

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.ApplicationPreferences
import pl.dormeren.amistad.pttk.screen.intro.IntroActivity
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication

/**
 * From the intro screen: the drawer's help pages through the tutorial's 11 pages and closes on the
 * last one, remembering that it was seen (job 25); the about button shows the content database's
 * app-info page with the app's version (job 26).
 */
@RunWith(RobolectricTestRunner::class)
class HelpAndAboutTest {

    /**
     * A getter, so each use asks Robolectric for the current application instead of keeping one
     * from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume, so its views exist and can be
     * clicked.
     */
    private fun intro() = Robolectric.buildActivity(IntroActivity::class.java, Intent(app, IntroActivity::class.java)).setup().get()

    @Test
    fun helpPagesThroughTheTutorial() {
        intro().findViewById<View>(R.id.intro_map).performClick()
        // The click only records the intent; nextStartedActivity takes it off Robolectric's queue,
        // and the hub is built from it.
        val hub = Robolectric.buildActivity(GlobalMapActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        hub.findViewById<View>(R.id.drawer_help).performClick()
        idle()
        // The idle() above runs the dialog's pending commit, so the tag lookup finds it; the cast
        // fails at once if another fragment holds the tag.
        val dialog = hub.supportFragmentManager.findFragmentByTag("tutorial_dialog") as DialogFragment
        val pager = dialog.requireView().findViewById<ViewPager>(R.id.pager)
        val pages = mutableListOf<CharSequence>()
        repeat(11) {
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
            // shown page's fragment is found from the pager's current item.
            val page = dialog.childFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")!!
            pages += page.requireView().findViewById<TextView>(R.id.content).text
            dialog.requireView().findViewById<View>(R.id.next).performClick()
            // Idling after each click lets the page change run before the next read, and after the
            // last click it lets the dialog's dismissal run.
            idle()
        }
        // Eleven distinct texts show that every click moved to a new page instead of staying on
        // the same one.
        assertEquals(11, pages.toSet().size)
        assertTrue(pages.first().contains(hub.getString(R.string.tutorial_app_ratunek)))
        // Either state counts as closed: the dialog may still be mid-removal or already detached.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
        assertTrue(ApplicationPreferences.wasGeneralTutorialSeen)
    }

    @Test
    fun aboutShowsTheAppInfoPageWithTheVersion() {
        // Blocks until the application reports ready, before the about screen reads its page.
        runBlocking { BaseDormerenApplication.waitUntilAppReady() }
        intro().findViewById<View>(R.id.intro_about).performClick()
        val about = Robolectric.buildActivity(AboutAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val web = about.findViewById<WebView>(pl.norririo.framework.dormeren_framework.R.id.app_web_view)
        // Polls until the WebView's shadow has recorded a loadDataWithBaseURL call.
        waitFor { shadowOf(web).lastLoadDataWithBaseURL }
        // in the app's default language, Polish
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Mapa szlaków regionu: schroniska, szczyty i zabytki."))
        val version = about.findViewById<TextView>(pl.norririo.framework.dormeren_framework.R.id.app_version)
        assertTrue(version.text.toString(), version.text.endsWith(" 2.5.14"))
    }

    /**
     * Runs the tasks queued on the paused main looper that are due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
