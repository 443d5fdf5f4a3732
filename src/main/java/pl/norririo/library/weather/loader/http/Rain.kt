/*
 * Decodes a rain volume from the JSON key "3h"; the null default lets decoding succeed when that
 * key is missing.
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Rain(@SerialName("3h") val rainVolumeLast3h: Double? = null)
