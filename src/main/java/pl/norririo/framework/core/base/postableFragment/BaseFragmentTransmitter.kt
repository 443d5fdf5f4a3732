package pl.norririo.framework.core.base.postableFragment

/**
 * Runs code against [fragment] once one of its callbacks has run: code posted before that is
 * queued in [fragmentRunnables], code posted after runs at once.
 */
open class BaseFragmentTransmitter<F : AbstractPostFragment>(val fragment: F) {

    /**
     * True from the callback until the fragment's view is destroyed.
     */
    var methodExecuted: Boolean = false
        private set

    val fragmentRunnables: MutableList<(F) -> Unit> = mutableListOf()

    private var destroyed = false

    /**
     * Runs [block] on the fragment (as a [T]) now, or queues it until the callback runs.
     * Nothing runs after clearAndDestroy().
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractPostFragment> post(block: T.() -> Unit) {
        if (destroyed) return
        if (methodExecuted) (fragment as T).block()
        else fragmentRunnables.add { (it as T).block() }
    }

    /**
     * Called by the fragment when the callback has run: the queued code runs in posting order.
     */
    fun onMethodExecuted() {
        if (destroyed) return
        methodExecuted = true
        val queued = fragmentRunnables.toList()
        fragmentRunnables.clear()
        queued.forEach { it(fragment) }
    }

    /**
     * Called when the fragment's view is gone: later posts wait for the next view.
     */
    fun reset() {
        methodExecuted = false
    }

    /**
     * Drops the queued code and ignores all later posts.
     */
    fun clearAndDestroy() {
        destroyed = true
        fragmentRunnables.clear()
    }
}

/**
 * The import form of [BaseFragmentTransmitter.post].
 */
fun <T : AbstractPostFragment> BaseFragmentTransmitter<*>.post(block: T.() -> Unit) = this.post<T>(block)
