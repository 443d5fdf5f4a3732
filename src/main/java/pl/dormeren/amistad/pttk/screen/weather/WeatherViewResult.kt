/*
 * Turns each step of a weather load into a new WeatherViewState by copying the previous one. Each
 * result sets exactly one of the three flags, so the view shows only one of loading, success or
 * error at a time.
 */
package pl.dormeren.amistad.pttk.screen.weather

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.weather.loader.Weather

sealed class WeatherViewResult : ViewResult<WeatherViewState> {

    data object ShowLoading : WeatherViewResult() {
        override fun toViewState(lastState: WeatherViewState): WeatherViewState {
            return lastState.copy(
                showLoading = true,
                showSuccess = false,
                showError = false
            )
        }
    }

    /**
     * Only this result replaces the weather list; loading and error keep the list that was last
     * shown.
     */
    class WeatherLoaded(private val weather: List<Weather>) : WeatherViewResult() {
        override fun toViewState(lastState: WeatherViewState): WeatherViewState {
            return lastState.copy(
                showLoading = false,
                showSuccess = true,
                showError = false,
                weather = weather
            )
        }
    }

    data object ShowError : WeatherViewResult() {
        override fun toViewState(lastState: WeatherViewState): WeatherViewState {
            return lastState.copy(
                showLoading = false,
                showSuccess = false,
                showError = true
            )
        }
    }
}
