/*
 * Loads weather for a map position and exposes the outcome as a StateFlow of WeatherViewState.
 * Each step of a load is emitted as a WeatherViewResult into a private shared flow, and a
 * collector started in init folds each result onto the current state and publishes it. A new call
 * to load cancels the running job before starting its own.
 */
package pl.dormeren.amistad.pttk.screen.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.weather.loader.WeatherProvider

class WeatherViewModel(
    private val weatherProvider: WeatherProvider,
) : ViewModel() {

    /**
     * With no buffer, emit waits until the init collector takes each result, so results are
     * applied one at a time in the order they were emitted.
     */
    private val viewResult: MutableSharedFlow<WeatherViewResult> = MutableSharedFlow()
    private val mutableViewState = MutableStateFlow(WeatherViewState())
    val viewState: StateFlow<WeatherViewState> = mutableViewState
    private var loadJob: Job? = null

    init {
        // Each result maps from the latest state, so a field it does not set carries over; for
        // example, ShowLoading on a state holding a weather list keeps that list.
        viewResult.onEach { viewResult ->
            val viewState = viewResult.toViewState(this@WeatherViewModel.viewState.value)
            mutableViewState.emit(viewState)
        }.launchIn(viewModelScope)
    }

    fun load(position: LatLng) {
        // Cancelling first stops a slower earlier request from overwriting the newer position's
        // state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // An Err and a thrown exception other than cancellation both end in ShowError, so
            // loading is cleared either way.
            try {
                viewResult.emit(WeatherViewResult.ShowLoading)
                val result = weatherProvider.loadFor(LatLngAlt.create(position.latitude, position.longitude))
                when(result) {
                    is Ok -> {
                        viewResult.emit(WeatherViewResult.WeatherLoaded(result.value))
                    }
                    is Err -> {
                        viewResult.emit(WeatherViewResult.ShowError)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a newer load or by the scope ending is not
                // shown as an error.
                throw e
            } catch (e: Throwable) {
                viewResult.emit(WeatherViewResult.ShowError)
            }
        }
    }
}
