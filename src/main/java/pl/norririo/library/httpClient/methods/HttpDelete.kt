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
 * HTTP DELETE request.
 * Error flow based with [Result]
 *
 * **Returns Response Success**
 * * Body *(optional)*
 *
 * **Returns Response Error**
 * * [HttpError] mapped from the thrown cause
 *
 * @param urlString Request URL.
 */

suspend inline fun <reified T> HttpClient.tryToDelete(
    urlString: String,
    crossinline block: HttpRequestBuilder.() -> Unit = {},
): Result<T, HttpError> {
    // Body decoding also runs inside runCatching, so a failed conversion to T becomes an HttpError
    // as well.
    return runCatching {
        this.request {
            this.url(urlString)
            // Non-success statuses throw and are mapped to HttpError. This is set before block(),
            // so a caller can switch it off.
            this.expectSuccess = true
            block()
            // Set after block(), so any method chosen by the caller is always replaced with
            // DELETE.
            this.method = HttpMethod.Delete
        }.body<T>()
    }.mapError { throwable ->
        throwable.mapCallError()
    }
}
