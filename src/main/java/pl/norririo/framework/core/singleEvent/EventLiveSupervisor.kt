package pl.norririo.framework.core.singleEvent

/**
 * Wraps a value that must be handled once, e.g. a form error shown after a request: the first
 * read of [event] gives the value, later reads give null.
 */
class EventLiveSupervisor<T>(private val content: T) {

    private var handled = false

    val event: T?
        get() = if (handled) null else content.also { handled = true }
}
