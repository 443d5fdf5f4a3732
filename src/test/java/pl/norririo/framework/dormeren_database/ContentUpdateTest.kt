/*
 * Starts a TrailServer on the port taken from the URI in the ServerSettings system property. It
 * then initializes DatabaseApplication and the database manager with the app's DatabaseSettings.
 * The single test builds the database from the assets and then runs updateFromApi, both on a
 * worker thread. It checks the new update time and the changed page, and that a second update call
 * returns false.
 */
package pl.norririo.framework.dormeren_database

import java.net.URI
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.dormeren.amistad.pttk.settings.DatabaseSettings
import pl.dormeren.amistad.pttk.settings.ServerSettings
import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.DatabaseInitializator
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_database.loader.RXEntityLoader
import pl.norririo.framework.core_database.staticFactory.createDefaultRetrofit
import pl.norririo.framework.dormeren_database.sqlBuilder.PageSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.PageConverter
import pl.norririo.framework.dormeren_framework.entities.Page
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import server.TrailServer

/**
 * The content database built from the assets takes the server's newer content once: the update
 * time is compared, the changed tables are downloaded and replaced, and a second check finds
 * nothing new.
 */
@RunWith(RobolectricTestRunner::class)
class ContentUpdateTest {

    private lateinit var server: TrailServer
    private lateinit var manager: AbstractDatabaseManager

    @Before
    fun startApp() {
        // Only the port is taken from the property's URI. The server listens there on this
        // machine.
        server = TrailServer(URI(System.getProperty(ServerSettings.PROPERTY)).port).start()
        val application = RuntimeEnvironment.getApplication()
        DatabaseApplication.initialize(DatabaseInitializator(application, DatabaseSettings))
        manager = DatabaseSettings.databaseManager.initialize(
            DatabaseManagerInitializator(application, DatabaseSettings.databaseConfigurations)
        )
    }

    @After
    fun stopServer() = server.stop()

    /** The database refuses the main thread, as in the app. */
    private fun <T> onWorker(task: () -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            // Wrapping the task in a Callable makes submit return its value rather than a Future
            // of Unit. get() blocks and rethrows any failure.
            return executor.submit(Callable { task() }).get()
        } finally {
            executor.shutdown()
        }
    }

    @Test
    fun newerServerContentReplacesItsTablesOnce() {
        val retrofit = createDefaultRetrofit(manager.baseUrl)

        // Creation and the first update run in one worker task, one after the other. The update's
        // result must be true here.
        assertTrue(onWorker { manager.createDatabase(); manager.updateFromApi({}, retrofit) })

        // The update time now holds the server's value rather than the one built from the assets.
        assertEquals(1766000000L, manager.lastUpdateTime)
        val page = RXEntityLoader<Page>(manager).simpleLoad(
            { PageConverter().convertSingle(it) },
            PageSqlBuilder().withName().withContent().filterBySlug { FilterOption.EQ(it, "app-info") }.buildSql()
        )!!
        // The page content is passed as the assertion message, so a failure shows the text that
        // was actually stored.
        assertTrue(page.content, page.content.contains("grudnia 2026"))
        // Against the same server, a second check finds no newer update time and returns false.
        assertFalse(onWorker { manager.updateFromApi({}, retrofit) })
    }
}
