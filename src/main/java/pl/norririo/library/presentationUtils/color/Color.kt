package pl.norririo.library.presentationUtils.color

import pl.norririo.library.presentationUtils.color.alpha.Alpha

/**
 * A colour in any notation; every notation can be turned into RGBA.
 */
abstract class Color {

    abstract fun asRGBA(): RGBAColor

    companion object {
        fun fromRGBA(red: Int, green: Int, blue: Int, alpha: Alpha = Alpha.OPAQUE): RGBAColor =
            RGBAColor(red, green, blue, alpha)
    }
}
