/*
 * An AutoCompleteTextView that filters with any amount of text and clears itself to open its
 * suggestion list on click or on focus; registered listeners are called only when a focus gain
 * clears the text.
 */
package pl.dormeren.amistad.pttk.screen.map.navigation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import pl.norririo.library.viewUtilsLibrary.onClick

class InstantAutoCompletableTextView(context: Context, attrs: AttributeSet) :
    AutoCompleteTextView(context, attrs) {

    private val onClearedListeners = mutableListOf<() -> Unit>()

    fun addOnClearedListener(listener: () -> Unit) {
        onClearedListeners.add(listener)
    }

    init {
        onClick {
            setText("")
            showDropDown()
        }
    }

    /**
     * On focus gain with an adapter set, the dropdown opens before the text is cleared and the
     * listeners run; a BadTokenException from opening it is printed and swallowed.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            try {
                if (adapter != null) {
                    showDropDown()
                    setText("")
                    onClearedListeners.forEach { it() }
                }
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returning true lets filtering run even with the empty text set on click or focus.
     */
    override fun enoughToFilter(): Boolean {
        return true
    }

}
