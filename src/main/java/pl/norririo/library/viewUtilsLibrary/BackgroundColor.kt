package pl.norririo.library.viewUtilsLibrary

// See TextColor.kt: split by JVM name.

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

/** The plain background colour of the view; transparent when the background is not a plain colour. */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
    set(value) = setBackgroundColor(value)

/** Sets the text colour of the view. */
fun TextView.setTextColor(color: Int) = setTextColor(color)
