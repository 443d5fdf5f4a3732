package pl.norririo.library.mvvm.architecture.viewModel

/**
 * A [BaseCoroutineViewModel] with a start step: [start] runs [doStart] once, on the first call,
 * however often the view asks.
 */
abstract class CoroutineViewModel : BaseCoroutineViewModel() {

    private var started = false

    fun start() {
        if (started) return
        started = true
        doStart()
    }

    protected abstract fun doStart()
}
