package pl.norririo.library.viewUtilsLibrary.color

/**
 * The colour of a drawn element: one colour, or two colours painted side by side
 * (a two-coloured trail).
 */
sealed class ColorValue {

    /** The first (or only) colour, as ARGB. */
    abstract val firstColor: Int

    /** One colour. */
    data class Single(val color: Int) : ColorValue() {
        override val firstColor: Int get() = color
    }

    /** Two colours: [firstColor] on one side, [secondColor] on the other. */
    data class Double(override val firstColor: Int, val secondColor: Int) : ColorValue()

    companion object {

        /**
         * One colour. With [opaque] the alpha is forced to full: colours stored as plain
         * RGB (0xRRGGBB) in the database have no alpha byte.
         */
        fun fromColor(color: Int, opaque: Boolean): ColorValue = Single(adjust(color, opaque))

        /**
         * A [Single] from one value, a [Double] from two or more (the first two are used);
         * null for a missing or empty array.
         */
        fun fromIntArray(values: IntArray?, opaque: Boolean): ColorValue? = when {
            values == null || values.isEmpty() -> null
            values.size == 1 -> Single(adjust(values[0], opaque))
            else -> Double(adjust(values[0], opaque), adjust(values[1], opaque))
        }

        private fun adjust(color: Int, opaque: Boolean) =
            if (opaque) color or (0xFF shl 24) else color
    }
}
