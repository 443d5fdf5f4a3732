/*
 * Day buckets that Weather.getDateType sorts a weather entry into.
 */
package pl.norririo.library.weather.loader

enum class DateType {
    NOW,
    TODAY,
    TOMORROW,
    THE_DAY_AFTER_TOMORROW,
    OTHER
}
