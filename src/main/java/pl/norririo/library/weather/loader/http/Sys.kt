/*
 * Decodes one required string field, "pod", with no default, so decoding fails when the key is
 * missing.
 */
package pl.norririo.library.weather.loader.http

import kotlinx.serialization.Serializable

@Serializable
class Sys(val pod: String)
