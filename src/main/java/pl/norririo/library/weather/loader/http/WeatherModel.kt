/*
 * Decodes four required JSON fields, a numeric id and three strings, into read-only properties;
 * none has a default.
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.Serializable

@Serializable
class WeatherModel(
    val id: Long,
    val main: String,
    val description: String,
    val icon: String
)
