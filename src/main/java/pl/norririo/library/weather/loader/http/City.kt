/*
 * Holds one city decoded by kotlinx.serialization, reading JSON keys coord and sys into
 * coordinates and citySys.
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class City(
    val id: Long,
    val name: String,
    @SerialName("coord")
    val coordinates: Coordinates,
    val country: String,
    val population: Long? = null,
    @SerialName("sys")
    val citySys: CitySys? = null,
)
