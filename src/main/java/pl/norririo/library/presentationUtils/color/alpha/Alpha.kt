package pl.norririo.library.presentationUtils.color.alpha

/**
 * Opacity from 0 (transparent) to 255 (opaque).
 */
@JvmInline
value class Alpha private constructor(val value: Int) {

    companion object {
        val OPAQUE = Alpha(255)

        /**
         * Values outside 0..255 are clamped.
         */
        fun fromIntValue(value: Int): Alpha = Alpha(value.coerceIn(0, 255))
    }
}
