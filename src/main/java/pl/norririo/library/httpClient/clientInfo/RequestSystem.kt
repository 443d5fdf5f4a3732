/*
 * Serializable payload pairing a system type with an optional version string.
 */
package pl.norririo.library.httpClient.clientInfo

import kotlinx.serialization.Serializable

@Serializable
class RequestSystem(
    val type: SystemType,
    val version: String = ""
)
