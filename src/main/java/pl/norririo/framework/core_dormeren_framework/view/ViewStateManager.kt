/*
 * Turns ResponseState updates into calls on a ViewStateStrategy and uses two flags so a screen is
 * not redrawn for a repeated state. Loading and error are shown only on entering that state,
 * success always redraws and clears both flags, and EMPTY leaves the view as it is.
 */
package pl.norririo.framework.core_dormeren_framework.view

import pl.norririo.library.state.ResponseState

class ViewStateManager(private val viewStateStrategy: ViewStateStrategy) {
    private var error = false
    private var loading = false

    fun manageState(state: ResponseState) {
        println("STATE ARRIVED! $state")
        when (state) {
            is ResponseState.LOADING -> setLoading()
            is ResponseState.SUCCESS -> showData()
            is ResponseState.EMPTY -> Unit
            is ResponseState.FAILURE -> setError(state.errorMessage)
        }
    }

    private fun showData() {
        println("SHOWING DATA on VIEW STATE MANAGER $this WITH LOADIN ON $loading")
        viewStateStrategy.showSuccess()
        error = false
        loading = false
    }

    private fun setLoading() {
        println("Before setting loading WITH LOADING ON ${loading}")
        // Repeated LOADING states are ignored until a success or an error clears the flag; LOADING
        // then LOADING calls showLoading once.
        if (!loading) {
            println("After setting loading")
            viewStateStrategy.showLoading()
            loading = true
            error = false
        }
    }

    private fun setError(errorMessage: String) {
        println("SETTING ERROR!")
        // Only the first message is shown; a second FAILURE with a different text is dropped until
        // LOADING or SUCCESS clears error.
        if (!error) {
            viewStateStrategy.showError(errorMessage)
            loading = false
            error = true
        }
    }
}
