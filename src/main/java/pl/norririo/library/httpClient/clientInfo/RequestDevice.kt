package pl.norririo.library.httpClient.clientInfo

import kotlinx.serialization.Serializable

/**
 * Serializable payload; name has no default, so decoding requires it.
 */
@Serializable
class RequestDevice(
    val name: String
)
