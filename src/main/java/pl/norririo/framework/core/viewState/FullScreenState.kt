package pl.norririo.framework.core.viewState

/**
 * Whether a screen shows its content full screen (OPEN_NORMAL) or in its usual layout (CLOSE).
 */
enum class FullScreenState {
    OPEN_NORMAL,
    CLOSE;

    fun isOpen(): Boolean = this != CLOSE

    /**
     * The opposite state, used by full-screen toggles.
     */
    fun reverse(): FullScreenState = if (isOpen()) CLOSE else OPEN_NORMAL

    /**
     * Two states are the same when both are open or both are closed.
     */
    fun isTheSame(other: FullScreenState): Boolean = isOpen() == other.isOpen()
}
