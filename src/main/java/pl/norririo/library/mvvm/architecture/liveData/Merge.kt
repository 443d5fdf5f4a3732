/*
 * Forwards each value from either of two sources into one MediatorLiveData, so the latest emission
 * from whichever source changed wins.
 */
package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.merge(liveData2: LiveData<T>) : LiveData<T?> {
    val result = MediatorLiveData<T?>()
    result.addSource(this) { value ->
        result.value = value
    }
    result.addSource(liveData2) { value ->
        result.value = value
    }
    return result
}
