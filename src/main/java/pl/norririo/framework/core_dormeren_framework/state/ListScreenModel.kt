package pl.norririo.framework.core_dormeren_framework.state

/**
 * State of a list screen's data: loading, loaded with the list, or failed.
 */
sealed class ListScreenModel<T> {
    data class Loaded<T>(val data: List<T>) : ListScreenModel<T>()
    class Failure<T>(val throwable: Throwable) : ListScreenModel<T>()
    class InProgress<T> : ListScreenModel<T>()
}
