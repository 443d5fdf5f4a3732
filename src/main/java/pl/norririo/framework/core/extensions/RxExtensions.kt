/*
 * Ties a Disposable to a lifecycle by registering an observer that disposes it on the chosen
 * event.
 */
package pl.norririo.framework.core.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable

fun Disposable.releaseOnDestroy(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            this@releaseOnDestroy.dispose()
        }
    })
}

fun Disposable.releaseOnStop(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            this@releaseOnStop.dispose()
            // Removing the observer after disposing makes it run once; without this, every later
            // stop would fire it again on the already disposed subscription.
            owner.lifecycle.removeObserver(this)
        }
    })
}
