package pl.dormeren.amistad.pttk.elevationData

import com.google.android.gms.maps.model.LatLng
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.dormeren.amistad.pttk.settings.DatabaseSettings
import pl.dormeren.amistad.pttk.settings.ServerSettings
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.DatabaseInitializator
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_database.staticFactory.createDefaultRetrofit
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.network.UpdateApi
import pl.norririo.framework.dormeren_framework.elevation.ElevationDataManager
import pl.norririo.framework.dormeren_framework.elevation.HeightCalculator
import server.TrailServer

/**
 * The elevation download stores the server's .hgt files in the cache, after which the height
 * lookup answers for points inside them.
 */
@RunWith(RobolectricTestRunner::class)
class ElevationDownloadTest {

    private lateinit var server: TrailServer

    @Before
    fun startApp() {
        server = TrailServer(URI(System.getProperty(ServerSettings.PROPERTY)).port).start()
        val application = RuntimeEnvironment.getApplication()
        BaseDormerenApplication.application = application
        DatabaseApplication.initialize(DatabaseInitializator(application, DatabaseSettings))
        DatabaseSettings.databaseManager.initialize(
            DatabaseManagerInitializator(application, DatabaseSettings.databaseConfigurations)
        )
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun downloadedFilesAnswerHeights() {
        val application = RuntimeEnvironment.getApplication()
        val model = createDefaultRetrofit(DormerenDatabaseManager.baseUrl).create(UpdateApi::class.java)
            .fetchElevationInfo().blockingGet()
        val states = mutableListOf<TaskState>()

        DownloadElevationTask(application, model).execute({ states.add(it) })

        assertTrue(ElevationDataManager(model, application.cacheDir.path).allSaved)
        assertTrue(states.last().finished)
        HeightCalculator.pathToFiles = ElevationDataManager.getElevationPath(application)
        val plain = HeightCalculator.getElevationFromHgt(LatLng(49.1, 19.1))
        val peak = HeightCalculator.getElevationFromHgt(LatLng(49.6498, 19.9902))
        assertEquals(450.0, plain, 2.0)
        assertTrue("peak $peak", peak > plain + 600)
    }
}
