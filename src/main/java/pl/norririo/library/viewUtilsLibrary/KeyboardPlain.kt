package pl.norririo.library.viewUtilsLibrary

import android.content.Context
import android.view.View

/** Plain form of [Context.hideKeyboard]. */
fun hideKeyboard(context: Context, view: View) = context.hideKeyboard(view)
