/*
 * Adds logging to a BaseViewModelStore. After the base class handles an instance's creation or
 * removal, a lazily built logger named after the concrete subclass records the view name.
 */
package pl.norririo.library.mvvm.architecture.viewModelStore

import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

abstract class LoggingBaseViewModelStore<T : BaseCoroutineViewModel> : BaseViewModelStore<T>() {

    private val logger: ViewModelStoreLogger by lazy {
        ViewModelStoreLogger(javaClass.simpleName)
    }

    override fun onInstanceCreated(newInstance: T, viewName: String) {
        super.onInstanceCreated(newInstance, viewName)
        logger.logCreated(viewName)
    }

    override fun onInstanceRemoved(viewName: String) {
        super.onInstanceRemoved(viewName)
        logger.logRemoved(viewName)
    }

}
