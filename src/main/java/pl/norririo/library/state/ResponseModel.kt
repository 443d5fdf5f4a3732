package pl.norririo.library.state

/**
 * The state of a request: still running, finished with [Success.data] or failed with
 * [Failure.error].
 */
sealed class ResponseModel<out T> {

    class InProgress<out T> : ResponseModel<T>()

    class Success<out T>(val data: T) : ResponseModel<T>()

    class Failure<out T>(val error: Throwable) : ResponseModel<T>()
}
