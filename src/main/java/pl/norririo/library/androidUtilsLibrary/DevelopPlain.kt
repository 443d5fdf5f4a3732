package pl.norririo.library.androidUtilsLibrary

import android.content.Context

/** Plain form of [Context.isDevelop]. */
fun isDevelop(context: Context): Boolean = context.isDevelop()
