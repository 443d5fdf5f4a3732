package pl.norririo.library.httpClient.error

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.http.HttpStatusCode
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import pl.norririo.library.httpClient.noInternetDetection.NoInternetDetector

/**
 * Converts a [Throwable] into an [HttpError].
 *
 * Recognizes:
 *  - No Internet using [NoInternetDetector],
 *  - Network timeouts ([SocketTimeoutException]),
 *  - Typed Ktor [ClientRequestException] / HTTP responses.
 *
 * Returns null for anything else.
 */
fun toHttpError(throwable: Throwable): HttpError? {
    // Checked before the type dispatch, so a throwable the detector reports as no internet becomes
    // NoInternet, even if it is also a timeout or response exception.
    if (NoInternetDetector.isNoInternet(throwable)) return HttpError.NoInternet(throwable.message)

    // The ResponseException branch must stay after its subclasses ClientRequestException,
    // ServerResponseException and RedirectResponseException, since the first matching branch wins.
    return when (throwable) {
        is ClientRequestException -> throwable.toClientError()
        is ServerResponseException -> HttpError.Server(throwable.response, throwable.message)
        is RedirectResponseException -> HttpError.Redirect(throwable.response, throwable.message)
        is ResponseException -> HttpError.Other(throwable.response, throwable.message)
        is SocketTimeoutException -> {
            HttpError.Timeout(throwable.message)
        }
        else -> null
    }
}

/**
 * Only these five statuses get their own type; any other client status becomes Client.Other.
 */
private fun ClientRequestException.toClientError(): HttpError.Client = when (response.status.value) {
    HttpStatusCode.Unauthorized.value -> HttpError.Client.Unauthorized(response, message)
    HttpStatusCode.Forbidden.value -> HttpError.Client.Forbidden(response, message)
    HttpStatusCode.NotFound.value -> HttpError.Client.NotFound(response, message)
    HttpStatusCode.UnprocessableEntity.value -> HttpError.Client.UnprocessableEntity(response, message)
    HttpStatusCode.BadRequest.value -> HttpError.Client.BadRequest(response, message)
    else -> HttpError.Client.Other(response, message)
}

/**
 * Like [toHttpError], but unrecognized errors become [HttpError.Unknown]. A cancellation is thrown
 * again, so the caller is cancelled instead of going on with an error.
 */
fun mapCallError(throwable: Throwable): HttpError =
    if (throwable is CancellationException) throw throwable else toHttpError(throwable) ?: HttpError.Unknown(throwable)
