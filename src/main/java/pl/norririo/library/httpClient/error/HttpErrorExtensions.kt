/*
 * Builds a readable debug string for an HttpError; subtypes that hold a response share one helper
 * printing method, URL, status and body, while the others use fixed text, the timeout message or
 * the cause's stack trace.
 */
package pl.norririo.library.httpClient.error

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode

/**
 * Returns a debug message for the concrete `HttpError` subtype in this object.
 */
suspend fun HttpError.debugMessage(): String = when (this) {
    is HttpError.Client -> response.asDebugString()
    is HttpError.NoInternet -> "No internet"
    is HttpError.Other -> response.asDebugString()
    is HttpError.Redirect -> response.asDebugString()
    is HttpError.Server -> response.asDebugString()
    is HttpError.Timeout -> buildString {
        append("Timeout")
        // A null message leaves just "Timeout"; otherwise the message follows after a space.
        if (message != null) append(" $message")
    }
    is HttpError.Unknown -> cause.stackTraceToString()
}

/**
 * Creates a debug info from this response.
 */
private suspend fun HttpResponse.asDebugString(): String {
    val request = call.request
    val responseCode = HttpStatusCode.fromValue(status.value)
    return buildString {
        append("${request.method.value} request from")
        append(" ${request.url}")
        // For a 404 status this reads "resulted in Not Found (404)".
        append(" resulted in ${responseCode.description} (${responseCode.value})")
        appendLine()
        // Suspends while the whole response body is read as text.
        append("Response content ${bodyAsText()}")
        appendLine()
    }
}
