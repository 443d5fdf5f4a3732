/*
 * Wraps Ktor POST calls as suspend extensions on HttpClient that return a Result instead of
 * throwing. Each function sets expectSuccess, lets the caller's block adjust the request last,
 * then decodes the response body as the reified type T. Any throwable from sending or decoding is
 * turned into an HttpError by mapCallError. The functions differ only in how the body is built.
 */
package pl.norririo.library.httpClient.methods

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.flatMap
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.content.PartData
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError

suspend inline fun <reified T> HttpClient.tryToPost(
    urlString: String,
    block: HttpRequestBuilder.() -> Unit = {}
): Result<T, HttpError> {
    // The outer runCatching catches transport and status exceptions, and the inner one in flatMap
    // catches body decoding failures, so both reach mapError.
    return this.runCatching {
        post {
            url(urlString)
            // Because block runs after this, a caller can turn expectSuccess off; while it is
            // true, a non-2xx status throws and becomes an HttpError.
            expectSuccess = true
            block()
        }
    }.flatMap { httpResponse ->
        runCatching { httpResponse.body<T>() }
    }.mapError { throwable ->
        throwable.mapCallError()
    }
}

suspend inline fun <reified T> HttpClient.tryToPostForm(
    urlString: String,
    formParameters: Parameters,
    encodeInQuery: Boolean = false,
    noinline block: HttpRequestBuilder.() -> Unit = {}
): Result<T, HttpError> {
    return this.runCatching {
        // With encodeInQuery true, Ktor's submitForm sends the parameters in the URL query of a
        // GET; otherwise it sends them as a url-encoded POST body.
        submitForm(
            urlString,
            formParameters,
            encodeInQuery
        ) {
            expectSuccess = true
            block()
        }
    }.flatMap { httpResponse ->
        runCatching { httpResponse.body<T>() }
    }.mapError { throwable ->
        throwable.mapCallError()
    }
}

suspend inline fun <reified T> HttpClient.tryToPostMultipartForm(
    urlString: String,
    partData: List<PartData>,
    block: HttpRequestBuilder.() -> Unit = {}
): Result<T, HttpError> {
    return this.runCatching {
        post {
            url(urlString)
            expectSuccess = true
            // The multipart body is set before block, so block can still replace it or add
            // headers.
            setBody(MultiPartFormDataContent(partData))
            block()
        }
    }.flatMap { httpResponse ->
        runCatching { httpResponse.body<T>() }
    }.mapError { throwable ->
        throwable.mapCallError()
    }
}

suspend inline fun <reified T> HttpClient.tryToPostFormWithBinaryData(
    urlString: String,
    partData: List<PartData>,
    block: HttpRequestBuilder.() -> Unit = {}
): Result<T, HttpError> {
    return this.runCatching {
        // The method is set explicitly here, and block still runs last, as in the other functions.
        request {
            method = HttpMethod.Post
            setBody(MultiPartFormDataContent(partData))
            url(urlString)
            expectSuccess = true
            block()
        }
    }.flatMap { httpResponse ->
        runCatching { httpResponse.body<T>() }
    }.mapError { throwable ->
        throwable.mapCallError()
    }
}
