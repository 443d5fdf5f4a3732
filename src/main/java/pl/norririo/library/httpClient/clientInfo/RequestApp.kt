package pl.norririo.library.httpClient.clientInfo

import kotlinx.serialization.Serializable

/**
 * The calling application: its id and version.
 */
@Serializable
class RequestApp(
    val id: String,
    val version: String,
)
