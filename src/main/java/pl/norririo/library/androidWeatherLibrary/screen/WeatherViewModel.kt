/*
 * Loads weather over HTTP for a position and radius and exposes the outcome as a StateFlow of view
 * state. Each load emits result objects into a shared flow, and a collector started in init
 * reduces each one against the current state via toViewState, so state changes happen only there.
 * A load emits Loading, then Success or Error.
 */
package pl.norririo.library.androidWeatherLibrary.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import io.ktor.client.HttpClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.library.androidWeatherLibrary.screen.viewData.WeatherViewResult
import pl.norririo.library.androidWeatherLibrary.screen.viewData.WeatherViewState
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.getKilometers
import pl.norririo.library.weather.DefaultWeatherResources
import pl.norririo.library.weather.loader.HttpWeatherProvider

class WeatherViewModel(
    private val httpClient: HttpClient
) : ViewModel() {

    private val _viewState = MutableStateFlow(WeatherViewState())
    val viewState: StateFlow<WeatherViewState> = _viewState

    /**
     * This flow has no replay or buffer, so each emit suspends until the collector has taken it,
     * which keeps results in emission order.
     */
    private val viewResult = MutableSharedFlow<WeatherViewResult>()
    private var loadJob: Job? = null

    init {
        viewModelScope.launch {

            viewResult
                .collect { result ->
                    _viewState.emit(result.toViewState(viewState.value))
                }
        }
    }

    /**
     * A new provider is built from url on every call, and radius defaults to 10 km.
     */
    fun load(url: String, position: LatLng, radius: Distance = 10.getKilometers()) {

        val provider = HttpWeatherProvider(
            url,
            httpClient,
            DefaultWeatherResources
        )

        // An earlier load still running is cancelled, so only the latest position's result applies.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {

            viewResult.emit(WeatherViewResult.Loading)

            // If a newer load cancels this job while it is suspended here, neither Success nor
            // Error is emitted.
            val result = provider.loadFor(position, radius)

            if (result is Ok) {
                viewResult.emit(
                    WeatherViewResult.Success(result.value)
                )
            }

            if (result is Err) {
                viewResult.emit(
                    WeatherViewResult.Error(result.error)
                )
            }
        }
    }
}
