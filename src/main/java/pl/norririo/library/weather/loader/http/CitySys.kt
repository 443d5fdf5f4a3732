/*
 * Wraps the nested sys object; population stays null when absent.
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.Serializable

@Serializable
class CitySys(
    val population: Long? = null,
)
