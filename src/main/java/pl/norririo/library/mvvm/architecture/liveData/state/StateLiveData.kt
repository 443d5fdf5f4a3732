/*
 * Extension helpers for LiveData whose state is wrapped in a BoxedValue. The setters wrap each new
 * value in a fresh box, and readers unwrap it with get. The scan helpers fold each emission of a
 * source into the current state.
 */
package pl.norririo.library.mvvm.architecture.liveData.state

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull

fun <Type> LiveData<BoxedValue<Type>>.observeStateSkipNull(lifecycleOwner: LifecycleOwner, onValue: (Type) -> Unit) {
    // Unwraps each box through map before observeSkipNull sees it, so onValue receives the bare
    // state.
    observeSkipNull(map(BoxedValue<Type>::get), lifecycleOwner, onValue)
}

val <T> LiveData<BoxedValue<T>>.currentValue: T?
    get() = value?.get()

fun <T> MutableLiveData<BoxedValue<T>>.setState(newValue: T) {
    value = BoxedValue(newValue)
}

fun <T> MutableLiveData<BoxedValue<T>>.postState(newValue: T) {
    postValue(BoxedValue(newValue))
}

// Mutates the boxed value in place, so observers are not notified.
fun <T> MutableLiveData<BoxedValue<T>>.changeWithoutNotifying(newValue: T) {
    // Does nothing while value is still null, because there is no box to change.
    value?.change(newValue)
}

fun <Result, MappedSource> MediatorLiveData<BoxedValue<Result>>.stateScanMap(initialValue: Result, source: LiveData<MappedSource>, function: (current: Result, MappedSource) -> Result) {
    addSource(source) { state: MappedSource ->
        val currentValue = currentValue
        // initialValue stands in only when currentValue is null; for example, a summing function
        // with initialValue 0 and a first source emission of 5 yields 5.
        val newValue = function(currentValue ?: initialValue, state)
        value = BoxedValue(newValue)
    }
}

// Like stateScanMap, but updates the existing box in place without notifying observers.
fun <Result, MappedSource> MediatorLiveData<BoxedValue<Result>>.stateSilentScanMap(initialValue: Result, source: LiveData<MappedSource>, function: (current: Result, MappedSource) -> Result) {
    addSource(source) { state: MappedSource ->
        val currentValue = currentValue
        val newValue = function(currentValue ?: initialValue, state)
        // While value is still null nothing is stored, so each later emission folds from
        // initialValue again.
        value?.change(newValue)
    }
}
