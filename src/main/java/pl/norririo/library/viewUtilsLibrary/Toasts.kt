package pl.norririo.library.viewUtilsLibrary

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Shows [message] in a short toast. */
fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Shows the string [message] in a short toast. */
fun Context.toast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Plain form of [Context.toast]. */
fun toast(context: Context, message: String) = context.toast(message)

/** Shows [message] in a short toast; the fragment must be attached. */
fun Fragment.toast(message: CharSequence) = requireContext().toast(message)

/** Shows the string [message] in a short toast; the fragment must be attached. */
fun Fragment.toast(@StringRes message: Int) = requireContext().toast(message)

/** Shows the string [message] in a long toast. */
fun Context.longToast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/** Shows [message] in a long toast; the fragment must be attached. */
fun Fragment.longToast(message: CharSequence) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}
