/*
 * Three ways to narrow a LiveData stream: a suspending predicate, a plain predicate, or a runtime
 * type check. A value that fails is dropped, and the result keeps its previous value.
 */
package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData

suspend fun <T> MutableLiveData<T>.suspendFilter(
    function: suspend (T?) -> Boolean
): LiveData<T> {
    return Transformations.switchMap(this) {
        // switchMap drops the previous block, so an emission from a slower check on an older value
        // no longer reaches the result.
        liveData { if (function(it)) emit(it) }
    }
}

fun <T> MutableLiveData<T>.filter(
    function: (T?) -> Boolean
): LiveData<T?> = MediatorLiveData<T?>().apply {
    addSource(this@filter) {
        if (function(it)) {
            value = it
        }
    }
}

inline fun <reified T> LiveData<out Any?>.classFilter(): LiveData<T?> {
    return MediatorLiveData<T?>().apply {
        addSource(this@classFilter) {
            if (it is T) {
                // postValue hands the value to the main thread later, so several quick posts may
                // collapse into the last one.
                postValue(it)
            }
        }
    }
}
