/*
 * Screen state for the weather view; the default has no flag set and an empty weather list.
 */
package pl.dormeren.amistad.pttk.screen.weather

import pl.norririo.library.weather.loader.Weather

data class WeatherViewState(
    val showLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val weather: List<Weather> = emptyList(),
)
