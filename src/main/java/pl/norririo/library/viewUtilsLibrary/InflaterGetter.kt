package pl.norririo.library.viewUtilsLibrary

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater of this context (function form of [layoutInflater]). */
fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)
