package pl.norririo.library.weather.loader.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The OpenWeather "main" block: temperature in °C, pressure in hPa and humidity in percent.
 */
@Serializable
class MainParameters(
    @SerialName("temp") val temperature: Double,
    val pressure: Double,
    val humidity: Double,
)
