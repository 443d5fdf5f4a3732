/*
 * Property delegate for fragments that builds a value on first read and keeps it until the
 * fragment's view lifecycle is destroyed, after which the next read builds it again. It may only
 * be read while a view exists, because it reads viewLifecycleOwner.
 */
package pl.norririo.framework.core.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LazyFragmentDelegate<T>(val producer: () -> T) : ReadOnlyProperty<Fragment, T> {

    private var cachedValue: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return if (cachedValue != null) {
            cachedValue!!
        } else {
            // Drop the cached value once the fragment's view is destroyed
            thisRef.viewLifecycleOwner.lifecycle.addObserver(
                    object : LifecycleObserver {
                        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                        fun onDestroy() {
                            cachedValue = null
                        }
                    }
            )

            // The observer is registered before producer runs, so a value built now is dropped
            // when this view is destroyed.
            val value = producer()
            cachedValue = value
            value!!
        }
    }
}

fun <T> lazyFragment(producer: () -> T): LazyFragmentDelegate<T> {
    return LazyFragmentDelegate(producer)
}
