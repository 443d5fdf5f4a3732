/*
 * Decoded forecast payload whose code property reads the JSON key cod; no field has a default, so
 * each one is required.
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class Forecast(
    val city: City,
    @SerialName("cod")
    val code: Int,
    val message: Double,
    val cnt: Double,
    val list: List<ForecastItem>,
)
