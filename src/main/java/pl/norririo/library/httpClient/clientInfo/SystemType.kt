package pl.norririo.library.httpClient.clientInfo

import kotlinx.serialization.Serializable

/**
 * The operating system a client runs on.
 */
@Serializable
enum class SystemType {
    ANDROID,
}
