package pl.norririo.library.viewUtilsLibrary

import android.view.View

/** Makes the view visible. */
fun View.showView() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space (GONE). */
fun View.hideView() {
    visibility = View.GONE
}

/** Hides the view but keeps its space (INVISIBLE). */
fun View.evanesceView() {
    visibility = View.INVISIBLE
}

/** Shows the view when [visible] is true, otherwise hides it (GONE). */
fun View.setVisibilityBoolean(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view and animates its alpha from its current value to opaque. */
fun View.fadeIn() {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f)
}

/** Animates the view to transparent and hides it (GONE) at the end. */
fun View.fadeOut() {
    animate().cancel()
    animate().alpha(0f).withEndAction { visibility = View.GONE }
}
