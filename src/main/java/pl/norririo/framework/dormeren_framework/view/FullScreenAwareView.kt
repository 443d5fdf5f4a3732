/*
 * Lets a view react to full-screen changes from an Rx stream, handled on the Android main thread.
 * Implementers supply the disposable container and the emitter. Attaching subscribes, and
 * detaching clears the subscription.
 */
package pl.norririo.framework.dormeren_framework.view

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

interface FullScreenAwareView {
    val compositeDisposable: CompositeDisposable
    var fullScreenEmitter: Observable<Boolean>

    /**
     * These are member extensions, so they can be called only within an implementer's scope.
     */
    fun FullScreenAwareView.onAttach() = observeFullScreen()
    fun FullScreenAwareView.onDetach() = compositeDisposable.clear()

    fun observeFullScreen() {
        // Clearing first means repeated calls, such as attaching twice, keep only one live
        // subscription.
        compositeDisposable.clear()
        fullScreenEmitter
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onFullscreenChanged(it)
            }.let(compositeDisposable::add)
    }

    fun onFullscreenChanged(fullscreen: Boolean)
}
