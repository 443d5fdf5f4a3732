package pl.norririo.library.latLngAlt.format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Formats a coordinate part with at most three decimals, a comma as the decimal separator and no
 * grouping, so 12.3456 becomes "12,346" and 7.0 becomes "7".
 */
class CoordinatesDecimalFormat {

    private val decimalFormat = DecimalFormat(
        "0.###",
        DecimalFormatSymbols().apply { decimalSeparator = ',' }
    )

    fun format(value: Double): String = decimalFormat.format(value)
}
