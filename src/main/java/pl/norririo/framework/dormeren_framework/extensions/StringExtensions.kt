/*
 * Parses strings into Date with SimpleDateFormat; the date-time and date-only forms supply default
 * patterns, while toDate takes any format.
 */
package pl.norririo.framework.dormeren_framework.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

inline fun String.toDormerenDate(
    dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
): Date {
    return toDate(dateFormat)
}

@Throws(ParseException::class)
inline fun String.toDateWithoutHours(dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")): Date {
    return dateFormat.parse(this)
}

/**
 * Throws ParseException when the start of the string does not match the format.
 */
fun String.toDate(dateFormat: SimpleDateFormat): Date {
    return dateFormat.parse(this)
}
