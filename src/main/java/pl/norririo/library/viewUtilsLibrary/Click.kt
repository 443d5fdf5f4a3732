package pl.norririo.library.viewUtilsLibrary

import android.view.View

/**
 * Sets [listener] as the view's click listener; it gets the clicked view.
 */
infix fun View.onClick(listener: (View) -> Unit) {
    setOnClickListener { listener(it) }
}
