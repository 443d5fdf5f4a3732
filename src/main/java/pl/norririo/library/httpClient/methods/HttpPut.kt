/*
 * Sends a PUT request and turns the outcome into a Result. On success it holds the body decoded as
 * T. Any exception thrown while building, sending or decoding becomes an Err holding the HttpError
 * that mapCallError builds from it.
 */
package pl.norririo.library.httpClient.methods

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError

suspend inline fun <reified T> HttpClient.tryToPut(
    urlString: String,
    block: HttpRequestBuilder.() -> Unit = {},
): Result<T, HttpError> {
    return runCatching {
        val request = HttpRequestBuilder().apply {
            url(urlString)
            // expectSuccess makes non-2xx responses throw, so they reach onFailure. It is set
            // before block runs, so the caller's block can still change it.
            expectSuccess = true
            block()
        }
        // Set after block, so the request is always sent as PUT whatever method block assigns.
        request.method = HttpMethod.Put
        val statement = HttpStatement(request, this)
        val response: HttpResponse = statement.execute()
        val call: HttpClientCall = response.call
        val info = typeInfo<T>()
        // The reified type info from typeInfo tells bodyNullable which type to decode the body
        // into.
        return@runCatching call.bodyNullable(info) as T
    }.fold(
        onSuccess = {
            Ok(it)
        },
        onFailure = {
            Err(mapCallError(it))
        },
    )
}
