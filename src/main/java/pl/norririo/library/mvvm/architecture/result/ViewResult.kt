package pl.norririo.library.mvvm.architecture.result

/**
 * A result that knows how it changes the view state.
 */
interface ViewResult<State> {

    fun toViewState(lastState: State): State
}
