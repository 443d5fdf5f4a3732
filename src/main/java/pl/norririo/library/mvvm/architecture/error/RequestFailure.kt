/*
 * Wraps a Throwable and classifies it by exception type, so callers can test for lost
 * connectivity, timeouts or coroutine cancellation without their own type checks.
 */
package pl.norririo.library.mvvm.architecture.error

import java.net.SocketTimeoutException
import pl.norririo.framework.core.taskSystem.NoInternetException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlin.jvm.JvmInline

@JvmInline
value class RequestFailure(val error: Throwable) {

    val noInternetConnection
        get() = error is UnknownHostException || error is NoInternetException

    val noServerConnection
        get() = error is SocketTimeoutException

    val userFriendlyMessage
        get() = message

    val coroutineCancellation
        get() = error is CancellationException

    /**
     * Each read prints the error's stack trace as a side effect.
     */
    private val message: String
        get() {
            error.printStackTrace()
            return if (error is UnknownHostException) "No internet connection"
            else "Error occured"
        }
}
