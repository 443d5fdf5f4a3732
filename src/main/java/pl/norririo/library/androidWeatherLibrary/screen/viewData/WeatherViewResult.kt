/*
 * Each variant builds the next state by copying the previous one, leaving exactly one of
 * showLoading, showSuccess and showError true. Loading keeps earlier weatherData and error,
 * Success replaces the data but keeps any earlier error, and Error clears the data and stores the
 * new error.
 */
package pl.norririo.library.androidWeatherLibrary.screen.viewData

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.weather.loader.Weather

sealed class WeatherViewResult : ViewResult<WeatherViewState> {

    object Loading : WeatherViewResult() {
        override fun toViewState(lastState: WeatherViewState) = lastState.copy(
            showLoading = true,
            showSuccess = false,
            showError = false,
        )
    }

    class Success(private val weatherData: List<Weather>) : WeatherViewResult() {
        override fun toViewState(lastState: WeatherViewState) = lastState.copy(
            showLoading = false,
            showSuccess = true,
            showError = false,
            weatherData = weatherData,
        )
    }

    class Error(private val error: HttpError) : WeatherViewResult() {
        override fun toViewState(lastState: WeatherViewState) = lastState.copy(
            showLoading = false,
            showSuccess = false,
            showError = true,
            weatherData = listOf(),
            error = error,
        )
    }
}
