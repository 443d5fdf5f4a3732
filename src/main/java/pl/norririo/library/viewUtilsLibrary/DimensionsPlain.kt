package pl.norririo.library.viewUtilsLibrary

import android.content.Context

/**
 * Plain form of [Context.dip] for callers that pass the context as first argument; returns
 * the pixels as a Float, ready for translations and stroke widths.
 */
fun dip(context: Context, value: Int): Float = context.dip(value).toFloat()

/**
 * Plain form of [Context.dip] for a Float amount of dp.
 */
fun dip(context: Context, value: Float): Float = context.dip(value).toFloat()
