package pl.norririo.library.presentationUtils.color

import pl.norririo.library.presentationUtils.color.alpha.Alpha

/**
 * A colour as red, green and blue channels of 0..255 and an alpha.
 */
data class RGBAColor(
    val red: Int,
    val green: Int,
    val blue: Int,
    val alpha: Alpha
)
