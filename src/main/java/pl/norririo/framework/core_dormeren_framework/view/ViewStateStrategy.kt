/*
 * Switches a screen between loading, error and content by setting the visibility of views in a
 * state layout and of the container holding the content. inflate must run first: it attaches
 * layoutId to the given parent, and onInflate finds the progress, error text, error layout and
 * root views by id. A view that is not found stays null, and its visibility updates are skipped.
 * ErrorMessage writes the message into the text view, and ErrorButton also makes that text retry
 * on tap.
 */
package pl.norririo.framework.core_dormeren_framework.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import pl.norririo.framework.core_dormeren_framework.R

sealed class ViewStateStrategy(private val layoutId: Int, protected val progressViewId: Int,
                               protected val errorTextViewId: Int, protected val errorLayoutId: Int,
                               protected val stateRootId: Int,
                               protected val fragmentContainer: ViewGroup) {

    /**
     * These stay null until onInflate runs, or for good if the id is not found.
     */
    protected var progressView: View? = null
    protected var errorText: TextView? = null
    protected var errorLayout: View? = null
    protected var stateRoot: View? = null

    fun inflate(activityView: ViewGroup, layoutInflater: LayoutInflater) {
        // With attachToRoot true, inflate returns activityView itself, so onInflate searches the
        // whole parent and not just the new layout.
        val inflatedView = layoutInflater.inflate(layoutId, activityView, true)
        onInflate(inflatedView)
    }

    protected abstract fun setErrorMessage(message: String)

    open fun onInflate(stateLayout: View) {
        errorText = stateLayout.findViewById(errorTextViewId)
        errorLayout = stateLayout.findViewById(errorLayoutId)
        progressView = stateLayout.findViewById(progressViewId)
        stateRoot = stateLayout.findViewById(stateRootId)
    }

    open fun showError(errorMessage: String) {
        setErrorMessage(errorMessage)
        stateRoot?.visibility = View.VISIBLE
        errorLayout?.visibility = View.VISIBLE
        errorText?.visibility = View.VISIBLE
        progressView?.visibility = View.GONE
        fragmentContainer.visibility = View.GONE
    }



    open fun showLoading() {
        println("SHOWING LOADING")
        stateRoot?.visibility = View.VISIBLE
        errorLayout?.visibility = View.GONE
        errorText?.visibility = View.GONE
        progressView?.visibility = View.VISIBLE
        fragmentContainer.visibility = View.GONE
    }

    open fun showSuccess() {
        println("SHOWING SUCCESS")
        stateRoot?.visibility = View.GONE
        errorLayout?.visibility = View.GONE
        errorText?.visibility = View.GONE
        progressView?.visibility = View.GONE
        fragmentContainer.visibility = View.VISIBLE
        println("SHOWED SUCCESS")
    }

    open class ErrorMessage(layoutId: Int,
                            fragmentContainer: ViewGroup,
                            progressViewId: Int = R.id.progressView,
                            errorTextViewId: Int = R.id.errorView,
                            errorLayoutId: Int = -1,
                            stateRootId: Int = R.id.state_root)
        : ViewStateStrategy(layoutId, progressViewId, errorTextViewId, errorLayoutId, stateRootId, fragmentContainer) {

        override fun setErrorMessage(message: String) {
            errorText?.text = message
        }
    }

    /**
     * stateRootId comes before errorLayoutId here, the reverse of ErrorMessage, so positional
     * arguments must follow this order.
     */
    class ErrorButton(private val onRetry: () -> Unit,
                      layoutId: Int,
                      fragmentContainer: ViewGroup,
                      progressViewId: Int = R.id.progressView,
                      errorTextViewId: Int = R.id.errorView,
                      stateRootId: Int = R.id.state_root,
                      errorLayoutId: Int = -1)
        : ErrorMessage(layoutId, fragmentContainer, progressViewId, errorTextViewId, errorLayoutId, stateRootId) {

        override fun onInflate(stateLayout: View) {
            // super runs first so that errorText is found before the listener is set; without a
            // view for errorTextViewId no retry is wired.
            super.onInflate(stateLayout)
            errorText?.setOnClickListener {
                onRetry.invoke()
            }
        }
    }


}
