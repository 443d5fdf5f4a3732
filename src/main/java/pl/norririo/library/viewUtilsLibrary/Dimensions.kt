package pl.norririo.library.viewUtilsLibrary

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Converts [value] density-independent pixels to whole pixels of this context's display.
 */
fun Context.dip(value: Int): Int = dip(value.toFloat())

/**
 * Converts [value] density-independent pixels to whole pixels of this context's display.
 */
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

/**
 * Converts [value] dp to pixels with the view's context.
 */
fun View.dip(value: Int): Int = context.dip(value)

/**
 * Converts [value] dp to pixels with the fragment's context; the fragment must be attached.
 */
fun Fragment.dip(value: Int): Int = requireContext().dip(value)
