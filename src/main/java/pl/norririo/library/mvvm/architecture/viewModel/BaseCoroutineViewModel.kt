package pl.norririo.library.mvvm.architecture.viewModel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import pl.norririo.coroutinedispatchers.DispatcherProvider
import kotlin.coroutines.CoroutineContext

/**
 * A ViewModel that is a coroutine scope on the main dispatcher and a lifecycle owner for
 * observing its own LiveData. Both end in onCleared: coroutines are cancelled and observers
 * removed.
 */
abstract class BaseCoroutineViewModel : ViewModel(), CoroutineScope, LifecycleOwner {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + DispatcherProvider.main

    // Unsafe: a ViewModel may be built and cleared off the main thread.
    private val lifecycleRegistry = LifecycleRegistry.createUnsafe(this).apply {
        currentState = Lifecycle.State.RESUMED
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onCleared() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        cancel()
        super.onCleared()
    }
}
