/*
 * Lambda-style observe helpers tied to a LifecycleOwner. observeSkipNull calls onValue only for
 * non-null values and ignores null emissions.
 */
package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<out T?>.observeSkipNull(lifecycleOwner: LifecycleOwner, onValue: (T) -> Unit) =
    observe(lifecycleOwner) { it?.let(onValue) }


fun <T> LiveData<T?>.observe(lifecycleOwner: LifecycleOwner, onValue: (T?) -> Unit) =
    observe(lifecycleOwner) { onValue(it) }
