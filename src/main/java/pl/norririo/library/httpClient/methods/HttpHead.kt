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
 * HTTP HEAD with body *(optional)* request.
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
suspend inline fun <reified T> HttpClient.tryToHead(
    urlString: String,
    crossinline block: HttpRequestBuilder.() -> Unit = {},
): Result<T, HttpError> {
    // Both the call and body<T>() sit inside runCatching, so a failure to produce T is returned as
    // an HttpError.
    return runCatching {
        this.request {
            this.url(urlString)
            // Non-success statuses throw here and become HttpError. Because block() runs later, a
            // caller can turn this off.
            this.expectSuccess = true
            block()
            // Applied after block(), so the method is always HEAD regardless of the caller's
            // builder.
            this.method = HttpMethod.Head
        }.body<T>()
    }.mapError { throwable ->
        throwable.mapCallError()
    }
}
