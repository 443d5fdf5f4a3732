package pl.norririo.library.mvvm.architecture.viewModelStore

import android.util.Log

/**
 * Logs view models entering and leaving a store under [tag].
 */
class ViewModelStoreLogger(private val tag: String) {

    fun logCreated(viewName: String) {
        Log.d(tag, "View model created for $viewName")
    }

    fun logRemoved(viewName: String) {
        Log.d(tag, "View model removed for $viewName")
    }
}
