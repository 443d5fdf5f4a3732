package pl.norririo.framework.core_dormeren_framework.state

import pl.norririo.library.state.ResponseState

/**
 * State of a list screen's data: loading, loaded with the list, or failed.
 */
sealed class ListScreenModel<out T> {
    data class Loaded<out T>(val data: List<T>) : ListScreenModel<T>()
    class Failure<out T>(val throwable: Throwable) : ListScreenModel<T>()
    class InProgress<out T> : ListScreenModel<T>()

    /**
     * The state a list screen takes for this model: an empty list is EMPTY; a list still to be
     * shown, like a load in progress, is LOADING; a failure is FAILURE.
     */
    fun toState(): ResponseState = when (this) {
        is InProgress -> ResponseState.LOADING
        is Loaded -> if (data.isEmpty()) ResponseState.EMPTY else ResponseState.LOADING
        is Failure -> ResponseState.FAILURE(throwable.message ?: "")
    }
}
