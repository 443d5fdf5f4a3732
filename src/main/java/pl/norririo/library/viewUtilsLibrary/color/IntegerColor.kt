package pl.norririo.library.viewUtilsLibrary.color

import android.graphics.Color

/**
 * An ARGB colour held as an Int.
 */
class IntegerColor(private val value: Int) {

    /** The same colour with its alpha set to [alpha] (0-255). */
    fun applyAlpha(alpha: Int): IntegerColor = IntegerColor((value and 0x00FFFFFF) or (alpha shl 24))

    /** The colour as an ARGB Int. */
    fun getColorValue(): Int = value

    companion object {
        /** Parses "#RRGGBB" or "#AARRGGBB". */
        fun fromHexString(hex: String): IntegerColor = IntegerColor(Color.parseColor(hex))
    }
}
