package pl.norririo.library.androidUtilsLibrary

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A value made on first read (typically a view binding inflated in onCreateView) and dropped when
 * the fragment's view is destroyed, so the next view gets a fresh one.
 */
class LazyFragmentDelegate<T>(private val producer: () -> T) : ReadOnlyProperty<Fragment, T> {

    private var cachedValue: T? = null
    private var watching = false

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        cachedValue?.let { return it }
        if (!watching) {
            watching = true
            // Each view of the fragment clears the value when it is destroyed, also after the
            // fragment was removed and added again (a reshown dialog).
            thisRef.viewLifecycleOwnerLiveData.observeForever { owner ->
                owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        cachedValue = null
                    }
                })
            }
        }
        return producer().also { cachedValue = it }
    }
}

/** A [LazyFragmentDelegate] made by [producer]. */
fun <T> lazyFragment(producer: () -> T): LazyFragmentDelegate<T> = LazyFragmentDelegate(producer)

/**
 * The fragment's activity seen as [T] (a port the activity implements); read only while attached.
 */
class ParentActivityDelegate<T> : ReadOnlyProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.requireActivity() as T
}

/**
 * The fragment's parent fragment seen as [T] (a port the parent implements); read only while attached.
 */
class ParentFragmentDelegate<T> : ReadOnlyProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.requireParentFragment() as T
}
