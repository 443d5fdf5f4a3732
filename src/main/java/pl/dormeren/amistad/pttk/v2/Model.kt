package pl.dormeren.amistad.pttk.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the v2 view models. Work started with [launch] is cancelled when the ViewModel is
 * cleared.
 */
abstract class Model : ViewModel() {

    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(block = block)
}
