package pl.dormeren.amistad.pttk.screen.weather

import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import java.net.URI
import kotlinx.datetime.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.dormeren.amistad.pttk.PttkModule
import pl.dormeren.amistad.pttk.settings.DatabaseSettings
import pl.dormeren.amistad.pttk.settings.ServerSettings
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.library.presentationUtils.text.get
import pl.norririo.library.weather.loader.DateType
import pl.norririo.library.weather.loader.WindDirection
import server.TrailServer

/**
 * The weather screen's view model, made by the app's Koin module, loads the forecast of the
 * nearest station from the server and exposes it with its texts; a point with no station within
 * the radius ends in the error state.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherViewModelTest {

    private lateinit var server: TrailServer
    private lateinit var koin: Koin

    @Before
    fun startApp() {
        server = TrailServer(URI(System.getProperty(ServerSettings.PROPERTY)).port).start()
        // What the start-up provider and App.onCreate set up before any screen asks for the server.
        val application = RuntimeEnvironment.getApplication()
        Core.appContext = application
        Core.APP_ID = "trails-app.example/api"
        Core.APP_VERSION = "2.5.14"
        DatabaseSettings.databaseManager.initialize(
            DatabaseManagerInitializator(application, DatabaseSettings.databaseConfigurations)
        )
        koin = koinApplication { modules(PttkModule()) }.koin
    }

    @After
    fun stopServer() = server.stop()

    private fun loadAt(latitude: Double, longitude: Double): WeatherViewState {
        val viewModel = koin.get<WeatherViewModel>()
        viewModel.load(LatLng(latitude, longitude))
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.viewState.value.let { it.showLoading || !(it.showSuccess || it.showError) } &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.viewState.value
    }

    @Test
    fun forecastOfTheNearestStationIsShownWithWindTexts() {
        val context = RuntimeEnvironment.getApplication()

        val state = loadAt(49.66, 19.98)

        assertTrue(state.showSuccess)
        // The current reading first, then the forecast entries after the first one.
        assertEquals(3, state.weather.size)
        val now = state.weather.first()
        assertEquals(DateType.NOW, now.getDateType(TimeZone.UTC))
        assertEquals("Zawoja", now.city)
        assertEquals(-4, now.temperature)
        assertEquals(18, now.windSpeed)
        assertEquals(WindDirection.W, now.windDirection)
        assertEquals("W", now.windDirectionDescription!!.short.get(context))
        assertEquals("West", now.windDirectionDescription!!.long.get(context))
        assertEquals("Light snow", now.text.get(context))
        assertEquals("Clear sky", state.weather.last().text.get(context))
    }

    @Test
    fun pointWithNoStationNearGivesTheErrorState() {
        val state = loadAt(52.23, 21.01)

        assertTrue(state.showError)
        assertTrue(state.weather.isEmpty())
    }
}
