/*
 * Assigns the value inside DispatcherProvider.main, because LiveData.setValue must run on the main
 * thread. The caller suspends until the value is set.
 */
package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider

suspend fun <T> MutableLiveData<T>.suspendSet(newValue: T) {
    withContext(DispatcherProvider.main) { value = newValue }
}
