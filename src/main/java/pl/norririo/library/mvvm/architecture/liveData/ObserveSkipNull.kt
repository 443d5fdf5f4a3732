package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Plain form of [LiveData.observeSkipNull]: null values are dropped.
 */
fun <T> observeSkipNull(liveData: LiveData<out T?>, lifecycleOwner: LifecycleOwner, onValue: (T) -> Unit) =
    liveData.observe(lifecycleOwner) { it?.let(onValue) }
