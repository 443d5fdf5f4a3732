package pl.dormeren.amistad.pttk.screen.splash

import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import java.net.URI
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
import pl.dormeren.amistad.pttk.screen.intro.IntroActivity
import pl.dormeren.amistad.pttk.settings.ServerSettings
import pl.dormeren.amistad.pttk.testing.connectToInternet
import pl.dormeren.amistad.pttk.testing.waitFor
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core_database.loader.RXEntityLoader
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import server.TrailServer

/** Jobs 1, 2 and 27: the splash, the intro with its language dialog, the initializer service. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun splashStartsTheInitializerAndEndsOnTheIntroWithTheContentReady() {
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()

        val next = waitFor(20_000) { shadowOf(app).nextStartedActivity }
        assertEquals(IntroActivity::class.java.name, next.component!!.className)
        assertEquals(PttkInitializatorService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val cursor = RXEntityLoader<Any>(BaseDormerenApplication.manager).simpleLoad(RawSql("SELECT COUNT(*) FROM item", emptyArray()))!!
        cursor.use { it.moveToFirst(); assertEquals(17, it.getInt(0)) }
    }

    @Test
    fun choosingALanguageStoresItAndTheRecreatedIntroUsesIt() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        intro.findViewById<ImageButton>(R.id.intro_language).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = intro.supportFragmentManager.findFragmentByTag("Language")!!
        dialog.requireView().findViewById<android.view.View>(R.id.language_de).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("de", app.getSharedPreferences("language_memory", 0).getString("locale_key", null))
        assertTrue(intro.isFinishing)
        val restarted = shadowOf(app).nextStartedActivity
        val recreated = Robolectric.buildActivity(IntroActivity::class.java, restarted).setup().get()
        assertEquals("de", recreated.resources.configuration.locales[0].language)
        val flag = recreated.findViewById<ImageButton>(R.id.intro_language).drawable
        assertEquals(R.drawable.de_flag, shadowOf(flag).createdFromResId)
    }

    @Test
    fun initializerServiceRunsItsTasksInOrderAndStops() {
        val server = TrailServer(URI(System.getProperty(ServerSettings.PROPERTY)).port).start()
        try {
            connectToInternet()
            waitFor(20_000) { BaseDormerenApplication.manager.takeIf { it.lastUpdateTime > 0 } }
            val states = mutableListOf<TaskServiceState>()
            val subscription = TaskEmitter.BackgroundTaskEmitter.observeServiceState.subscribe { synchronized(states) { states += it } }
            val service = Robolectric.buildService(PttkInitializatorService::class.java, Intent().putExtras(android.os.Bundle().apply { putString("start", "splash") }))
                .create().startCommand(0, 1).get()

            waitFor(20_000) { shadowOf(service).isStoppedBySelf.takeIf { it } }
            subscription.dispose()
            val queues = synchronized(states) { states.filterIsInstance<TaskServiceState.WORKING>().map { it.tasks.size } }
            assertEquals(listOf(6, 5, 4, 3, 2, 1), queues)
            assertEquals(TaskServiceState.IDLE, states.last())
        } finally {
            server.stop()
        }
    }
}
