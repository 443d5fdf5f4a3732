package pl.norririo.framework.dormeren_framework.view.closable

/**
 * A panel over a screen that can be opened and closed. The public calls come from the user or
 * the screen and report to [stateChangeListener]; the internal calls only change the look.
 */
interface ManageableView {
    var stateChangeListener: ((Boolean) -> Unit)?

    fun isOpen(): Boolean
    fun publicOpen()
    fun publicClose()
    fun internalOpen()
    fun internalClose()
}
