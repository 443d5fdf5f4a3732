/*
 * Emits a source value only after no newer value has arrived for the quiet period, waiting in a
 * coroutine launched in the given scope.
 */
package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pl.norririo.coroutinedispatchers.DispatcherProvider

fun <T> LiveData<T>.debounce(
    coroutineScope: CoroutineScope,
    quietPeriod: Duration = 100.toDuration(DurationUnit.MILLISECONDS)
): LiveData<T> {
    val data = MediatorLiveData<T>()

    var lastValue: T? = null
    var job: Job? = null
    data.addSource(this) {
        // Each new value cancels the pending emission and restarts the wait
        job?.cancel()
        lastValue = it
        job = coroutineScope.launch(DispatcherProvider.default) {
            delay(quietPeriod)
            // postValue is needed because this runs on a background dispatcher, and a value
            // replaced within the period never reaches observers.
            data.postValue(it)
        }
    }
    return data
}
