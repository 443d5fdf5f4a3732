/*
 * Running accumulations over LiveData: each source value is combined with the previous result,
 * starting from initialValue while there is no result yet.
 */
package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

fun <Result, MappedSource> MediatorLiveData<Result?>.scanMap(
    initialValue: Result,
    source: LiveData<MappedSource>,
    function: (previousValue: Result, newValue: MappedSource?) -> Result
) = addSource(
    source
) {
    // A null current value restarts from initialValue. For example, with a summing function and an
    // initial value of 0, sources 2 then 3 give 2, then 5.
    value = function(value ?: initialValue, it)
}


fun <T> MutableLiveData<T>.scan(initialValue: T, function: (previousValue: T, newValue: T) -> T): LiveData<T> {
    // Accumulated result carried between emissions
    var lastValue: T? = null
    return Transformations.map(this) { t ->
        function(lastValue ?: initialValue, t).also { lastValue = it }
    }
}
