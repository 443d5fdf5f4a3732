package pl.norririo.library.kotlinUtils.number

/**
 * Parses an integer as a Long and anything else as a Double, so "12" gives 12L and "12.5" gives
 * 12.5. Throws NumberFormatException for text that is not a number.
 */
fun String.toNumber(): Number = toLongOrNull() ?: toDouble()
