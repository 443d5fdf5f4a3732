package pl.norririo.framework.core.extensions

import android.graphics.Color

/**
 * The same colour with its alpha replaced by [alpha] (0..255).
 */
fun Int.setAlphaOnColor(alpha: Int): Int =
    Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
