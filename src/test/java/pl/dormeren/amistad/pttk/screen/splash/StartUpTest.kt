/*
 * Holds three independent Robolectric tests of start-up. The splash test checks which activity and
 * service the splash starts, and that the item table is filled. The language test picks German in
 * the intro's dialog. It then clicks the restarted intro's buttons one after another and pops each
 * started activity with next(), checking German labels and content on the places, trails, map
 * search and about screens. The service test runs the initializer directly against a TrailServer
 * and records the task-queue states it emits. Every test starts from the default language, because
 * the @After hook clears LanguageManager.currentLocale.
 */
package pl.dormeren.amistad.pttk.screen.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.mypopsy.widget.FloatingSearchView
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.backgroundTasks.PttkInitializatorService
import pl.dormeren.amistad.pttk.screen.general.AboutAppActivity
import pl.dormeren.amistad.pttk.screen.intro.IntroActivity
import pl.dormeren.amistad.pttk.screen.listCategory.legacy.CategoryLegacyListActivity
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapFragment
import pl.dormeren.amistad.pttk.screen.place.detail.ItemDetailActivity
import pl.dormeren.amistad.pttk.screen.place.placeList.PlaceListActivity
import pl.dormeren.amistad.pttk.screen.trip_list.TripListActivity
import pl.dormeren.amistad.pttk.settings.ServerSettings
import pl.dormeren.amistad.pttk.testing.connectToInternet
import pl.dormeren.amistad.pttk.testing.next
import pl.dormeren.amistad.pttk.testing.open
import pl.dormeren.amistad.pttk.testing.texts
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.dormeren.amistad.pttk.testing.waitForApp
import pl.dormeren.amistad.pttk.userData.rows
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_database.loader.RXEntityLoader
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import server.TrailServer

/**
 * Jobs 1, 2 and 27: the splash, the intro with its language dialog (the screens and the content in the
 * picked language), the initializer service.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    /**
     * JUnit makes a new instance for each test method, so this is read from Robolectric's current
     * application each time.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun splashStartsTheInitializerAndEndsOnTheIntroWithTheContentReady() {
        // A plain ACTION_MAIN intent stands in for a launcher start. setup() drives the activity
        // through create, start and resume.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()

        // waitFor hands back the first non-null intent, which is the first activity the splash
        // starts.
        val next = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(IntroActivity::class.java.name, next.component!!.className)
        // The service is only recorded here, not run; the third test runs it on its own.
        assertEquals(PttkInitializatorService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Counts the rows of the item table with raw SQL on the app's database manager. By the
        // time the intro has been started, there must be 17 rows.
        val cursor = RXEntityLoader<Any>(BaseDormerenApplication.manager).simpleLoad(RawSql("SELECT COUNT(*) FROM item", emptyArray()))!!
        // use() closes the cursor afterwards, and moveToFirst() must come before column 0 can be
        // read.
        cursor.use { it.moveToFirst(); assertEquals(17, it.getInt(0)) }
    }

    /** The language picked last stays in LanguageManager for the process; the next test starts in the default one. */
    @After
    fun backToTheDefaultLanguage() {
        LanguageManager.currentLocale = null
    }

    @Test
    fun choosingALanguageRestartsTheIntroInItAndTheScreensAndContentFollow() {
        waitForApp()
        val intro = open(IntroActivity::class.java, Intent(app, IntroActivity::class.java))
        intro.findViewById<ImageButton>(R.id.intro_language).performClick()
        // Runs the queued main-thread work from the click, so the dialog fragment is added before
        // it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = intro.supportFragmentManager.findFragmentByTag("Language")!!
        dialog.requireView().findViewById<View>(R.id.language_de).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The pick is kept under "language_memory"/"locale_key", with mode 0, which is
        // MODE_PRIVATE.
        assertEquals("de", app.getSharedPreferences("language_memory", 0).getString("locale_key", null))
        // The old intro finishes itself and starts a new one, which next() takes off the queue
        // below.
        assertTrue(intro.isFinishing)
        val recreated = open(IntroActivity::class.java, next(IntroActivity::class.java))
        assertEquals("de", recreated.resources.configuration.locales[0].language)
        val flag = recreated.findViewById<ImageButton>(R.id.intro_language).drawable
        // The shadow drawable remembers the resource it came from, so this proves that the German
        // flag is now on the button.
        assertEquals(R.drawable.de_flag, shadowOf(flag).createdFromResId)
        // The intro's labels must come out in German.
        assertTrue(recreated.findViewById<View>(R.id.root).texts().containsAll(listOf("Karte", "Orte", "Wege")))

        // Places: the categories, the list and a place's details
        recreated.findViewById<View>(R.id.intro_places).performClick()
        val categories = open(CategoryLegacyListActivity::class.java, next(CategoryLegacyListActivity::class.java))
        // waitFor returns the first row once it is bound. The row must show the German name of the
        // accommodation category.
        val first = waitFor { categories.findViewById<RecyclerView>(R.id.category_list).findViewHolderForAdapterPosition(0) }.itemView
        assertTrue(first.texts().contains("Unterkünfte"))
        // Ticks that category only, so the place list opens narrowed to it.
        first.findViewById<View>(pl.norririo.framework.dormeren_framework.R.id.filter_parent_checkbox).performClick()
        categories.findViewById<View>(R.id.show_button).performClick()
        val places = open(PlaceListActivity::class.java, next(PlaceListActivity::class.java)).findViewById<RecyclerView>(R.id.list)
        // Clicks the first row whose texts include the hut's German name, once such a row exists.
        waitFor { places.rows().firstOrNull { "Berghütte auf der Hala Krzywa" in it.texts() } }.performClick()
        val detail = open(ItemDetailActivity::class.java, next(ItemDetailActivity::class.java))
        waitFor { "Berghütte auf der Hala Krzywa" in detail.window.decorView.texts() }

        // Trails: every category's list, each trail with its start and end place
        recreated.findViewById<View>(R.id.intro_trips).performClick()
        val trailCategories = open(CategoryLegacyListActivity::class.java, next(CategoryLegacyListActivity::class.java))
        waitFor { trailCategories.findViewById<RecyclerView>(R.id.category_list).findViewHolderForAdapterPosition(0) }
        // Ticks every trail category before the list is shown.
        trailCategories.findViewById<View>(R.id.all_categories_button).performClick()
        trailCategories.findViewById<View>(R.id.show_button).performClick()
        val trails = open(TripListActivity::class.java, next(TripListActivity::class.java)).findViewById<RecyclerView>(R.id.list)
        // Both trails' German names must appear among the texts of the list rows.
        waitFor { trails.rows().flatMap { it.texts() }.containsAll(listOf("Roter Weg auf die Babia Kopa", "Gelber Weg zum Lipna-Pass")) }

        // The hub's search
        recreated.findViewById<View>(R.id.intro_map).performClick()
        val hub = open(GlobalMapActivity::class.java, next(GlobalMapActivity::class.java))
        // The search view lives in the hub's data fragment, so it is looked up in that fragment's
        // view.
        val search = (hub.dataFragment as GlobalMapFragment).requireView().findViewById<FloatingSearchView>(R.id.floating_search_map)
        // Typing "Babia" must bring up a suggestion that holds the hut's German name.
        search.text = "Babia"
        val suggestions = search.findViewById<RecyclerView>(com.mypopsy.floatingsearchview.R.id.fsv_suggestions_list)
        waitFor { suggestions.rows().any { "Berghütte auf der Babia Kopa" in it.texts() } }

        // The about page
        recreated.findViewById<View>(R.id.intro_about).performClick()
        val about = open(AboutAppActivity::class.java, next(AboutAppActivity::class.java))
        val web = about.findViewById<WebView>(pl.norririo.framework.dormeren_framework.R.id.app_web_view)
        // The about page is loaded as data with a base URL, and the shadow WebView keeps the last
        // such load. Its HTML must hold the German description.
        assertTrue(waitFor { shadowOf(web).lastLoadDataWithBaseURL }.data.contains("Eine Karte der Wege der Region"))
    }

    @Test
    fun initializerServiceRunsItsTasksInOrderAndStops() {
        // The port comes from the URI in the ServerSettings.PROPERTY system property.
        val server = TrailServer(URI(System.getProperty(ServerSettings.PROPERTY)).port).start()
        try {
            connectToInternet()
            // Polls until the manager records an update time above zero.
            waitFor { BaseDormerenApplication.manager.takeIf { it.lastUpdateTime > 0 } }
            val states = mutableListOf<TaskServiceState>()
            // The subscription is made before the service starts, so no early state is missed.
            // Both adding and reading share the list's lock.
            val subscription = TaskEmitter.BackgroundTaskEmitter.observeServiceState.subscribe { synchronized(states) { states += it } }
            // The "start" extra is set to "splash" and startCommand gets flags 0 and startId 1.
            val service = Robolectric.buildService(PttkInitializatorService::class.java, Intent().putExtras(android.os.Bundle().apply { putString("start", "splash") }))
                .create().startCommand(0, 1).get()

            // takeIf turns false into null, so waitFor keeps polling until the service has called
            // stopSelf.
            waitFor { shadowOf(service).isStoppedBySelf.takeIf { it } }
            subscription.dispose()
            // Each WORKING state carries the tasks still queued. Sizes of 6 down to 1 mean six
            // tasks, removed one at a time in order.
            val queues = synchronized(states) { states.filterIsInstance<TaskServiceState.WORKING>().map { it.tasks.size } }
            assertEquals(listOf(6, 5, 4, 3, 2, 1), queues)
            assertEquals(TaskServiceState.IDLE, states.last())
        } finally {
            // The server is stopped even when an assertion above fails.
            server.stop()
        }
    }
}
