/*
 * Immutable snapshot the screen renders. The defaults show no loading, result or error, and each
 * result builds the next state by copy.
 */
package pl.norririo.library.androidWeatherLibrary.screen.viewData

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.weather.loader.Weather

data class WeatherViewState(
    val showLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val weatherData: List<Weather> = listOf(),
    val error: HttpError? = null,
)
