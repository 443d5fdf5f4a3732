/*
 * A FrameLayout holds a single-line text field and a search icon, and the icon's tap switches
 * between them by the expanded flag. expand shows the field, scales it open, focuses it and asks
 * for the keyboard. collapse clears the text and hides the keyboard, then scales the field shut
 * and removes it only when the animation ends. The flag is the only state, and isExpanded reads
 * it.
 */
package pl.norririo.library.animated_search_view_library

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A search icon that, tapped, unfolds into a text field; collapsing folds it back, clears the
 * text and hides the keyboard.
 */
class AnimatedSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val editText = EditText(context).apply {
        setSingleLine()
        visibility = View.GONE
    }

    private var expanded = false

    private val icon = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_search)
        setOnClickListener { if (isExpanded()) collapse() else expand() }
    }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun isExpanded(): Boolean = expanded

    /** Unfolds the text field from the icon's side and focuses it. */
    fun expand() {
        expanded = true
        editText.visibility = View.VISIBLE
        // The pivot is this layout's width in pixels (for example 400), so the field grows
        // leftwards from the end where the icon sits.
        editText.pivotX = width.toFloat()
        editText.scaleX = 0f
        editText.animate().scaleX(1f).setDuration(ANIMATION_MS).start()
        editText.requestFocus()
        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun collapse() {
        // The flag changes at once, not when the animation ends, so isExpanded follows the latest
        // call.
        expanded = false
        editText.text.clear()
        inputMethodManager().hideSoftInputFromWindow(editText.windowToken, 0)
        // GONE is set only in the end action, so the field stays visible while it shrinks.
        editText.animate().scaleX(0f).setDuration(ANIMATION_MS)
            .withEndAction { editText.visibility = View.GONE }
            .start()
    }

    private fun inputMethodManager() =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private companion object {
        const val ANIMATION_MS = 250L
    }
}
