package pl.norririo.library.viewUtilsLibrary

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Reads the colour [id] for this context's theme. */
fun Context.loadColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** Reads the colour [id]; the fragment must be attached. */
fun Fragment.loadColor(@ColorRes id: Int): Int = requireContext().loadColor(id)

/** Sets the image drawable [id] of the view. */
fun ImageView.setImageResource(@DrawableRes id: Int) = setImageDrawable(ContextCompat.getDrawable(context, id))

/** Sets the left padding and keeps the other three. */
fun View.setLeftPadding(padding: Int) = setPadding(padding, paddingTop, paddingRight, paddingBottom)

/** Sets the right padding and keeps the other three. */
fun View.setRightPadding(padding: Int) = setPadding(paddingLeft, paddingTop, padding, paddingBottom)

/** Calls [listener] with the new text after each change of the text. */
fun TextView.onTextChanged(listener: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = listener(s?.toString() ?: "")
        override fun afterTextChanged(s: Editable?) = Unit
    })
}

/** Loads [html] as UTF-8 "text/html", resolving relative links against [baseUrl]. */
fun WebView.loadDataWithBaseURL(baseUrl: String?, html: String) =
    loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
