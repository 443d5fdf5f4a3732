/*
 * Shows the weather for a location passed in through the fragment arguments: a URL, a latitude, a
 * longitude and a radius in meters. Each time the view state is restored, it binds the views, asks
 * the shared view model to load, and collects view states for as long as the view's lifecycle
 * allows. A success state fills the day carousel. Changing the carousel's current item fills the
 * temperature, description, icon, conditions grid and weather animation for that day.
 * `weatherList` is the state shared between these two paths, so its indices must match the day
 * adapter's positions.
 */
package pl.norririo.library.androidWeatherLibrary.screen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.android_weather_library.R
import pl.norririo.library.androidWeatherLibrary.screen.viewData.WeatherViewState
import pl.norririo.library.androidWeatherLibrary.weatherView.WeatherView
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.presentationUtils.text.get
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.library.weather.loader.Weather

class WeatherFragment : Fragment(R.layout.fragment_weather),
    DiscreteScrollView.OnItemChangedListener<DayHolder> {

    companion object {
        val TAG: String = WeatherFragment::class.java.name
        /**
         * Argument keys are the class name plus a suffix, so they do not clash with keys from
         * other classes in the same bundle.
         */
        val URL: String = TAG + "URL"
        val LAT = TAG + "LAT"
        val LONG = TAG + "LONG"
        val RADIUS = TAG + "RADIUS"

        /**
         * Use this to create the fragment, because `onViewStateRestored` reads all four keys. A
         * missing URL throws there. The radius is stored as a double in meters and turned back
         * into a `Distance` with `.meters`.
         */
        fun newInstance(url: String, position: LatLng, radius: Distance): WeatherFragment {
            return WeatherFragment().also {
                it.arguments = Bundle().also {
                    it.putString(URL, url)
                    it.putDouble(LAT, position.latitude)
                    it.putDouble(LONG, position.longitude)
                    it.putDouble(RADIUS, radius.inMeters)
                }
            }
        }
    }

    /**
     * Koin's `sharedViewModel` scopes the view model to the host activity, so other fragments of
     * that activity see the same state.
     */
    private val viewModel: WeatherViewModel by sharedViewModel()
    private lateinit var temperature: TextView
    private lateinit var description: TextView
    private lateinit var icon: ImageView
    private lateinit var conditions: RecyclerView
    private lateinit var items: DiscreteScrollView
    private lateinit var weatherView: WeatherView
    private lateinit var errorView: View
    private lateinit var progress: View
    private lateinit var adapter: ConditionAdapter
    private lateinit var dayAdapter: DayAdapter
    /**
     * Starts empty so that an item-changed callback arriving before data does not index into
     * nothing.
     */
    private var weatherList: List<Weather> = listOf()

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        initializeView()
        viewModel.load(
            url = requireArguments().getString(URL)!!,
            position = LatLng.create(
                requireArguments().getDouble(LAT),
                requireArguments().getDouble(LONG),
            ),
            radius = requireArguments().getDouble(RADIUS).meters
        )

        // The collection is tied to the view lifecycle. `flowWithLifecycle` pauses it below
        // STARTED and resumes it later, and it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(this@WeatherFragment::renderView)
        }
    }

    private fun initializeView() {
        temperature = requireView().findViewById(R.id.temperature)
        description = requireView().findViewById(R.id.description)
        icon = requireView().findViewById(R.id.icon)
        conditions = requireView().findViewById(R.id.conditions)
        items = requireView().findViewById(R.id.items)
        weatherView = requireView().findViewById(R.id.weather_view)
        errorView = requireView().findViewById(R.id.error_view)
        progress = requireView().findViewById(R.id.progress)

        // Conditions are laid out in two columns.
        conditions.layoutManager = GridLayoutManager(context, 2)
        adapter = ConditionAdapter(context) { }
        conditions.adapter = adapter

        dayAdapter = DayAdapter(requireContext()) { }
        items.setSlideOnFling(true)
        items.setAdapter(dayAdapter)
        // Current-item changes drive `prepareWeatherView` through `onCurrentItemChanged`.
        items.addOnItemChangedListener(this)
        // The centered day card is scaled up to 1.3 times its size.
        items.setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(1.3f)
                .build()
        )
    }

    /**
     * The first true flag wins: loading, then success, then error. If no flag is set, the screen
     * is left unchanged.
     */
    private fun renderView(viewState: WeatherViewState) {
        if (viewState.showLoading) {
            showLoading()
        } else if (viewState.showSuccess) {
            showSuccess(viewState.weatherData)
        } else if (viewState.showError) {
            showError()
        }
    }

    private fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    private fun showSuccess(weatherData: List<Weather>) {
        errorView.visibility = View.GONE
        progress.visibility = View.GONE
        // The list is stored before the adapter is updated, so the positions the listener receives
        // index this same list.
        this.weatherList = weatherData
        dayAdapter.setData(weatherList)
    }

    private fun showError() {
        errorView.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    /**
     * `adapterPosition` is used directly as an index into `weatherList`.
     */
    override fun onCurrentItemChanged(viewHolder: DayHolder?, adapterPosition: Int) {
        if(weatherList.isNotEmpty()) {
            prepareWeatherView(weatherList[adapterPosition])
        }
    }

    private fun prepareWeatherView(weather: Weather) {
        temperature.text = getString(R.string.weather_temperature, weather.temperature)
        description.text = weather.text.get(requireContext())
        weather.icon?.loadInto(icon)

        // Rows are pressure, cloudiness and humidity, then rain if present, wind speed, snow if
        // present, and wind direction. Up to seven rows can appear.
        val list = mutableListOf<ConditionItem>()
        list.add(
            ConditionItem(
                R.drawable.ic_pressure,
                getString(R.string.weather_pressure, weather.pressure)
            )
        )
        list.add(
            ConditionItem(
                R.drawable.ic_cloudiness,
                getString(R.string.weather_percent, weather.cloudiness)
            )
        )
        list.add(
            ConditionItem(
                R.drawable.ic_humidity,
                getString(R.string.weather_percent, weather.humidity)
            )
        )
        // Values at or below 0.001 are treated as no rain. For example, a rain value of 1.234 is
        // shown as "1.23", formatted with the default locale.
        if(weather.rain>0.001) {
            list.add(
                ConditionItem(
                    R.drawable.ic_rain,
                    getString(R.string.weather_mm, "%.2f".format(weather.rain))
                )
            )
        }
        list.add(
            ConditionItem(
                R.drawable.ic_wind_speed,
                getString(R.string.weather_km_h, weather.windSpeed)
            )
        )
        if(weather.snow>0.001) {
            list.add(
                ConditionItem(
                    R.drawable.ic_snow,
                    getString(R.string.weather_mm, "%.2f".format(weather.snow))
                )
            )
        }
        // The text stays null when there is no wind direction description, but the row is still
        // added.
        list.add(
            ConditionItem(
                R.drawable.ic_wind_direction,
                weather.windDirectionDescription?.short?.get(requireContext())
            )
        )

        adapter.setData(list)
        weatherView.setWeather(weather)
        // The emission rate is set again after every `setWeather`, so each selected day uses 50.
        weatherView.emissionRate = 50f
    }
}
