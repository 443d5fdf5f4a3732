package pl.norririo.library.viewUtilsLibrary

// Apart from TextColor.kt and BackgroundColor.kt, whose setters share this JVM name.

import android.widget.TextView

/** Plain form of setting a text colour, for callers that pass the view as first argument. */
fun setTextColor(textView: TextView, color: Int) = textView.setTextColor(color)
