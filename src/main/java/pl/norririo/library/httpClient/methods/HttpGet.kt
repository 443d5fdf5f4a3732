package pl.norririo.library.httpClient.methods

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError

/**
 * HTTP GET request.
 * Error flow based with [Result]
 *
 * **Returns Response Success**
 * * Body
 *
 * **Returns Response Error**
 * * [HttpError] mapped from the thrown cause
 *
 * @param urlString Request URL.
 */
suspend inline fun <reified T> HttpClient.tryToGet(
    urlString: String,
    crossinline block: HttpRequestBuilder.() -> Unit = {},
): Result<T, HttpError> {
    // Decoding the body to T happens inside runCatching, so both call and conversion failures end
    // up as HttpError.
    return runCatching {
        this.request {
            this.url(urlString)
            // Set before block(), so callers may disable the status check. Error statuses then
            // reach body<T>().
            this.expectSuccess = true
            block()
            // Assigned after block(), so the request is always GET whatever the caller set.
            this.method = HttpMethod.Get
        }.body<T>()
    }.mapError { throwable ->
        throwable.mapCallError()
    }
}
