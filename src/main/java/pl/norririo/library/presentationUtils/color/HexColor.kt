/*
 * Turns a hex color string, with or without a leading "#", into an RGBA color by reading two-digit
 * hex pairs, with an optional alpha pair at the front or back.
 */
package pl.norririo.library.presentationUtils.color

import kotlinx.serialization.Serializable

import pl.norririo.library.presentationUtils.color.alpha.Alpha

@Serializable
class HexColor(
    private val value: String,
    private val startsWithAlpha: Boolean
) : Color() {

    private val clearValue: String = value.removePrefix("#")
    /**
     * Only an eight-digit value counts as carrying alpha; any other length is read as six RGB
     * digits.
     */
    val containsAlpha: Boolean = clearValue.length == 8

    override fun asRGBA(): RGBAColor {
        return if (containsAlpha) {
            val r = clearValue.substring(0, 2).toInt(16)
            val g = clearValue.substring(2, 4).toInt(16)
            val b = clearValue.substring(4, 6).toInt(16)
            // For example, "80FF0000" with startsWithAlpha gives alpha 128 and red 255.
            val a = clearValue.substring(6, 8).toInt(16)
            // With a leading alpha the pairs are AARRGGBB instead of RRGGBBAA
            if (!startsWithAlpha) Color.fromRGBA(r, g, b, Alpha.fromIntValue(a))
            else Color.fromRGBA(g, b, a, Alpha.fromIntValue(r))
        } else {
            // For example, "#FF8000" gives r=255, g=128, b=0, with no alpha passed.
            val r = clearValue.substring(0, 2).toInt(16)
            val g = clearValue.substring(2, 4).toInt(16)
            val b = clearValue.substring(4, 6).toInt(16)
            Color.fromRGBA(r, g, b)
        }
    }

    fun asString(): String {
        // Returns the string exactly as given, including any "#".
        return value
    }

    fun asLowercaseString(): String {
        return value.lowercase()
    }

    fun startsWithAlpha(): Boolean {
        return startsWithAlpha
    }

}
