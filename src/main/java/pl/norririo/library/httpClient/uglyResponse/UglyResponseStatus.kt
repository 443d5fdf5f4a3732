package pl.norririo.library.httpClient.uglyResponse

import kotlinx.serialization.Serializable

/**
 * The status a server reports inside the body of a 200 response.
 */
@Serializable
class UglyResponseStatus(val code: Int? = null) {

    /** True when the body names a status outside 2xx. */
    fun isError(): Boolean = code != null && code !in 200 until 300
}
