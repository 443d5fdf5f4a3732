package pl.norririo.framework.core_dormeren_framework.state

/**
 * State of a list screen's data: loading, loaded with the list, or failed.
 */
sealed class ListScreenModel<out T> {
    data class Loaded<out T>(val data: List<T>) : ListScreenModel<T>()
    class Failure<out T>(val throwable: Throwable) : ListScreenModel<T>()
    class InProgress<out T> : ListScreenModel<T>()
}
