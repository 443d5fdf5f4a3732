package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * [scanMap] for a state typed without null: each value of [source] is folded into the current
 * state (or [initialValue] before the first one) and the result becomes the new state.
 */
@JvmName("scanMapNonNull")
fun <Result, MappedSource> MediatorLiveData<Result>.scanMap(
    initialValue: Result,
    source: LiveData<MappedSource>,
    function: (previousValue: Result, newValue: MappedSource) -> Result
) = addSource(source) {
    value = function(value ?: initialValue, it)
}
