/*
 * Deserialized wind data: required speed, optional direction read from "deg".
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class Wind(
    val speed: Double,
    @SerialName("deg") val degrees: Double? = null
)
