/*
 * Longitude/latitude pair read by kotlinx.serialization, where the JSON keys "lon" and "lat" map
 * to these longer property names.
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Coordinates(
        @SerialName("lon") val longitude: Double,
        @SerialName("lat") val latitude: Double
)
