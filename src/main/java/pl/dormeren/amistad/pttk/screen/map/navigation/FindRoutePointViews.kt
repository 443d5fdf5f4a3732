/*
 * Groups a route point's text field, letter icon and optional remove button so they are shown or
 * hidden together; the button calls do nothing when no remove button was given.
 */
package pl.dormeren.amistad.pttk.screen.map.navigation

import android.widget.ImageView

import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView

class FindRoutePointViews(
        val textField: InstantAutoCompletableTextView,
        val letterIcon: ImageView,
        val removeButton: ImageView? = null
) {

    fun show() {
        showView(textField)
        showView(letterIcon)
        showRemoveButton()
    }

    fun showRemoveButton() {
        removeButton?.let { showView(it) }
    }

    fun hide() {
        hideView(textField)
        hideView(letterIcon)
        hideRemoveButton()
    }

    fun hideRemoveButton() {
        removeButton?.let { hideView(it) }
    }
}
