package pl.norririo.library.mvvm.architecture.lce

import pl.norririo.library.mvvm.architecture.error.RequestFailure

/**
 * Loading, Content or Error: the result of a request as a view sees it. Loading and Error may
 * still carry the last content, so a screen can keep showing it.
 */
sealed class Lce<out T> {

    class Loading<out T>(
        val loadingState: LoadingState? = null,
        val content: T? = null
    ) : Lce<T>()

    class Content<out T>(val content: T) : Lce<T>()

    class Error<out T>(
        val failure: RequestFailure,
        val message: String? = null,
        val content: T? = null
    ) : Lce<T>()
}
