/*
 * Base fragment whose subclasses override onViewMeasured, and whose shared disposables are cleared
 * whenever its view is destroyed.
 */
package pl.norririo.framework.core.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

abstract class AbstractViewMeasureFragment : Fragment() {
    protected val compositeDisposable = CompositeDisposable()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted to the view's message queue so it runs after onViewCreated returns, and skipped
        // if the fragment has lost its activity by then.
        view.post {
            if (this.activity != null) {
                onViewMeasured(view, savedInstanceState)
            }
        }
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    open fun onViewMeasured(view: View, savedInstanceState: Bundle?) = Unit

}
