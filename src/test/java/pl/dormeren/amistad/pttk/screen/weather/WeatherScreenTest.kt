package pl.dormeren.amistad.pttk.screen.weather

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.place.detail.ItemDetailActivity
import pl.dormeren.amistad.pttk.settings.ApplicationSettings
import pl.norririo.framework.core_dormeren_framework.extensions.putItemId
import pl.norririo.framework.dormeren_framework.extensions.getLatLong
import pl.norririo.framework.dormeren_framework.extensions.putLatLong
import pl.norririo.library.presentationUtils.text.get
import pl.norririo.library.weather.DefaultWeatherResources
import pl.norririo.library.weather.loader.textByCode
import pl.dormeren.amistad.pttk.testing.startServerAndApp
import pl.dormeren.amistad.pttk.testing.waitFor
import server.TrailServer

/**
 * The weather screen (job 23) lists the server's forecasts of the station nearest the point it was
 * opened for (from the drawer or from a place), with their description and wind texts; a point
 * with no station near shows the error.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherScreenTest {

    private lateinit var server: TrailServer

    @Before
    fun start() {
        server = startServerAndApp()
    }

    @After
    fun stop() = server.stop()

    private fun pointIntent(point: LatLng) =
        Intent(RuntimeEnvironment.getApplication(), WeatherActivity::class.java).putExtras(Bundle().putLatLong(point))

    private fun open(intent: Intent): WeatherActivity {
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        waitFor {
            activity.findViewById<RecyclerView>(R.id.weather_list).adapter != null ||
                activity.findViewById<View>(R.id.error).visibility == View.VISIBLE
        }
        return activity
    }

    @Test
    fun drawerOpensForecastOfTheDefaultPoint() {
        // The drawer's weather item (CustomMenuListener) opens the screen at the default camera point
        val activity = open(pointIntent(ApplicationSettings.baseCameraUpdateIngredients.first))

        val adapter = activity.findViewById<RecyclerView>(R.id.weather_list).adapter as WeatherAdapter
        // The Zawoja station: the current reading, then the forecast entries after the first one
        assertEquals(3, adapter.itemCount)
        val row = adapter.createViewHolder(FrameLayout(activity), 0).also { adapter.bindViewHolder(it, 0) }.itemView
        // in the app's default language, Polish
        assertEquals("Lekkie opady śniegu", row.findViewById<TextView>(R.id.description).text.toString())
        assertEquals("-4°C", row.findViewById<TextView>(R.id.temperature).text.toString())
        assertEquals("Zachód", adapter.weathers.first().windDirectionDescription!!.long.get(activity))
        assertEquals("W", adapter.weathers.first().windDirectionDescription!!.short.get(activity))
        // plain shower snow is told from the heavy one
        assertEquals("Przelotne opady śniegu", DefaultWeatherResources.textByCode(621).get(activity))
    }

    @Test
    fun placeOpensForecastOfItsPoint() {
        // Babia Kopa (1005), next to the Zawoja station
        val place = Robolectric.buildActivity(
            ItemDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity::class.java).putExtras(Bundle().putItemId(1005))
        ).setup().get()
        waitFor { place.findViewById<View>(R.id.weather_icon)?.hasOnClickListeners() == true }
        place.findViewById<View>(R.id.weather_icon).performClick()
        val intent = shadowOf(place).nextStartedActivity

        assertEquals(LatLng(49.6498, 19.9902), intent.extras!!.getLatLong())
        assertEquals(3, open(intent).findViewById<RecyclerView>(R.id.weather_list).adapter!!.itemCount)
    }

    @Test
    fun pointWithNoStationNearShowsTheError() {
        val activity = open(pointIntent(LatLng(52.23, 21.01)))

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error).visibility)
        assertNull(activity.findViewById<RecyclerView>(R.id.weather_list).adapter)
    }
}
