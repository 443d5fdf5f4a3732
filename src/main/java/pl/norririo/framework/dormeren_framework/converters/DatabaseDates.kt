package pl.norririo.framework.dormeren_framework.converters

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A date as the database stores it ("yyyy-MM-dd HH:mm:ss", or just "yyyy-MM-dd"), or null when
 * empty or unreadable.
 */
internal fun parseDatabaseDate(text: String?): Date? {
    if (text.isNullOrBlank()) return null
    val pattern = if (text.length > 10) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd"
    return runCatching { SimpleDateFormat(pattern, Locale.US).parse(text) }.getOrNull()
}
