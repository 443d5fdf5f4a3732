package pl.norririo.library.viewUtilsLibrary

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/** The layout inflater of this context. */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/** The layout inflater of the view's context. */
val View.layoutInflater: LayoutInflater
    get() = context.layoutInflater
