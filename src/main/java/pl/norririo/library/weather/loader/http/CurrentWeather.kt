/*
 * Decoded current-weather payload: weather, main and name are required, while absent wind, clouds,
 * rain, snow or sys default to null.
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.Serializable

@Serializable
internal class CurrentWeather(
    val weather: List<WeatherModel>,
    val main: MainParameters,
    val wind: Wind? = null,
    val clouds: Clouds? = null,
    val rain: Rain? = null,
    val snow: Snow? = null,
    val sys: CurrentSys? = null,
    val name: String
)
