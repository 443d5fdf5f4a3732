package pl.norririo.library.viewUtilsLibrary

// The setter of textColor and View.setBackgroundColor share JVM names with members of
// BackgroundColor.kt, so each pair lives in its own file.

import android.view.View
import android.widget.TextView

/** The text colour of the view (its current colour when read). */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Sets a plain colour as the view's background. */
fun View.setBackgroundColor(color: Int) = setBackgroundColor(color)
