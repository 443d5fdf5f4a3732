/*
 * Line drawing styles, with a parser that maps configuration strings onto them.
 */
package pl.norririo.framework.core_database.configuration

enum class LineType {
    NORMAL,
    DASHED,
    SHORT_DASHED,
    WIDE_DASHED,
    DOTTED,
    SQUARED,
    DASHED_DOTTED,
    SQUARED_DOUBLE_DOTTED,
    DASHED_SQUARED,
    DASHED_DOUBLE_SQUARED;

    companion object {
        fun fromString(value: String): LineType {
            // Matching is exact and case-sensitive, and both "dashed" and "mid" give DASHED.
            return when (value) {
                "square" -> SQUARED
                "dashed" -> DASHED
                "dashed-dotted" -> DASHED_DOTTED
                "da_sq" -> DASHED_SQUARED
                "da_sq_sq" -> DASHED_DOUBLE_SQUARED
                "mid" -> DASHED
                "short" -> SHORT_DASHED
                "wide-dashed" -> WIDE_DASHED
                "dotted" -> DOTTED
                "solid" -> NORMAL
                else -> {
                    // Any unrecognised value, such as "Solid", falls back to WIDE_DASHED instead
                    // of throwing.
                    WIDE_DASHED
                }
            }
        }
    }
}
