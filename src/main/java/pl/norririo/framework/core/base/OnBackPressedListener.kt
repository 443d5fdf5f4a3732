package pl.norririo.framework.core.base

/**
 * A screen part that wants the back button first.
 */
interface OnBackPressedListener {

    /**
     * @return true when the press was handled here and must go no further
     */
    fun onBackPressed(): Boolean
}
