package pl.norririo.library.state

/**
 * The state of a screen's data: loading, shown, empty or failed with a message for the user.
 */
sealed class ResponseState {

    object LOADING : ResponseState()

    object SUCCESS : ResponseState()

    object EMPTY : ResponseState()

    class FAILURE(val errorMessage: String) : ResponseState()
}
