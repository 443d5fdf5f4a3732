package pl.norririo.library.httpClient.clientInfo

import io.ktor.http.HttpHeaders
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * What the server learns about the calling client: the application, its system and its device.
 */
@Serializable
class ClientInfo(
    val application: RequestApp,
    val system: RequestSystem,
    val device: RequestDevice,
) {

    /** The value of the [HttpHeaders.clientInfo] header: this info as one-line JSON. */
    fun toFormatString(): String = Json.encodeToString(serializer(), this)

    companion object {
        fun forAndroid(app: RequestApp, androidVersion: String, device: RequestDevice) =
            ClientInfo(app, RequestSystem(SystemType.ANDROID, androidVersion), device)
    }
}

/** The header that carries [ClientInfo.toFormatString]. */
val HttpHeaders.clientInfo: String
    get() = "Client-Info"
