/*
 * Carries events inside LifecycledObject wrappers through LiveData and unwraps them when observed.
 * The post and set helpers skip null events: one posts from any thread, the other sets the value
 * directly. mapToEvent turns each mapped source value into an event on a mediator.
 */
package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import pl.norririo.library.lifecycledObject.ClearLifecycledObject
import pl.norririo.library.lifecycledObject.LifecycledObject

/**
 * action runs only when the wrapped `object` is non-null.
 */
fun <T> LiveData<LifecycledObject<T>>.observeEvent(lifecycleOwner: LifecycleOwner, action: (T) -> Unit) {
    observe(lifecycleOwner) {
        it.`object`?.let { value ->
            action(value)
        }
    }
}

fun <T : Any?> MutableLiveData<LifecycledObject<T>>.postEvent(event: T) {
    event?.let {
        this.postValue(ClearLifecycledObject(it))
    }
}

fun <T : Any?> MutableLiveData<LifecycledObject<T>>.setEvent(event: T) {
    event?.let {
        this.value = ClearLifecycledObject(it)
    }
}

fun <T : Any?, R> MediatorLiveData<LifecycledObject<T>>.mapToEvent(
    source: LiveData<R>,
    pairMapper: ((R) -> T?)
) {
    this.addSource(source) {
        // A source value that maps to null produces no event.
        pairMapper(it)?.let { value -> setEvent(value) }
    }
}
