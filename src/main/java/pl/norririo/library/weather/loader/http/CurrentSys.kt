/*
 * Serializable holder for a country and sunrise and sunset values, whose JSON keys must match the
 * property names exactly.
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.Serializable

@Serializable
class CurrentSys(
        val country: String,
        val sunrise: Long,
        val sunset: Long
)
