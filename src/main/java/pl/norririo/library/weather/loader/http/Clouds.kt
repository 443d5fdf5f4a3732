/*
 * Maps the JSON key all to cloudiness, null when omitted.
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Clouds(
    @SerialName("all")
    val cloudiness: Int? = null,
)
