package pl.norririo.library.lifecycledObject

/**
 * Wraps a value whose availability can end, e.g. an event that may be handled only once.
 */
abstract class LifecycledObject<T> {

    /**
     * The value while it is still available, otherwise null.
     */
    abstract val `object`: T?
}

/**
 * Gives its value on the first read only; every later read returns null, so a re-delivered
 * event (e.g. after a configuration change) is not handled twice.
 */
class ClearLifecycledObject<T>(value: T) : LifecycledObject<T>() {

    private var value: T? = value

    override val `object`: T?
        get() = value.also { value = null }
}
