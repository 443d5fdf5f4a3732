package pl.norririo.library.presentationUtils.text

import android.content.Context
import androidx.annotation.StringRes

fun Text.Resource.Companion.from(@StringRes identifier: Int) = Text.Resource(identifier.toString())

/**
 * The text to show: a raw value as it is, a resource looked up in [context] (with its arguments
 * filled in).
 */
fun Text.get(context: Context): String = when (this) {
    is Text.Raw -> value
    is Text.Resource -> context.getString(identifier.toInt())
    is Text.ResourceWithArguments -> context.getString(identifier.toInt(), *arguments.toTypedArray())
}
