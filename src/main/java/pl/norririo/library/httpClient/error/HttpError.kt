package pl.norririo.library.httpClient.error

import io.ktor.client.statement.HttpResponse

/**
 * Why an HTTP call failed: no connection, a timeout, an error status (with its response) or an
 * unrecognized cause.
 */
sealed class HttpError {

    class NoInternet(val message: String?) : HttpError()

    class Timeout(val message: String?) : HttpError()

    /** A 5xx response. */
    class Server(val response: HttpResponse, val message: String?) : HttpError()

    /** A 3xx response that was not followed. */
    class Redirect(val response: HttpResponse, val message: String?) : HttpError()

    /** Any other response the client rejected. */
    class Other(val response: HttpResponse, val message: String?) : HttpError()

    /** A 4xx response; the statuses callers act on have their own types. */
    sealed class Client(val response: HttpResponse, val message: String?) : HttpError() {
        class Unauthorized(response: HttpResponse, message: String?) : Client(response, message)
        class Forbidden(response: HttpResponse, message: String?) : Client(response, message)
        class NotFound(response: HttpResponse, message: String?) : Client(response, message)
        class UnprocessableEntity(response: HttpResponse, message: String?) : Client(response, message)
        class BadRequest(response: HttpResponse, message: String?) : Client(response, message)
        class Other(response: HttpResponse, message: String?) : Client(response, message)
    }

    class Unknown(val cause: Throwable) : HttpError()
}

/**
 * Receiver form of [mapCallError]; kept in this file because both compile to the same JVM
 * signature.
 */
fun Throwable.mapCallError(): HttpError = mapCallError(this)
