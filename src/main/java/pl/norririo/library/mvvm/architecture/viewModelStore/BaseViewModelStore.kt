package pl.norririo.library.mvvm.architecture.viewModelStore

import kotlinx.coroutines.cancel
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

/**
 * Keeps one view model per view name, so a view that comes back finds its old instance.
 */
abstract class BaseViewModelStore<T : BaseCoroutineViewModel> {

    private val instances = mutableMapOf<String, T>()

    fun getOrCreate(viewName: String, create: () -> T): T =
        instances[viewName] ?: create().also {
            instances[viewName] = it
            onInstanceCreated(it, viewName)
        }

    /**
     * Forgets the view model of [viewName] and cancels its coroutines.
     */
    fun remove(viewName: String) {
        instances.remove(viewName)?.let {
            it.cancel()
            onInstanceRemoved(viewName)
        }
    }

    protected open fun onInstanceCreated(newInstance: T, viewName: String) {}

    protected open fun onInstanceRemoved(viewName: String) {}
}
