/*
 * Holds one decoded weather entry and sorts it into a day bucket. getDateType returns NOW when the
 * entry is flagged as current, and otherwise counts calendar days from the clock's current date to
 * the entry's date.
 */
package pl.norririo.library.weather.loader

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.text.Text

data class Weather(
    val id: Long,
    val time: Instant,
    private val now: Boolean,
    val temperature: Int,
    val city: String?,
    val countryCode: String?,
    val text: Text,
    val pressure: Int,
    val humidity: Int,
    val windSpeed: Int,
    val windAngle: Double?,
    val cloudiness: Int,
    val rain: Double,
    val snow: Double,
    val sunrise: Instant?,
    val sunset: Instant?,
    val icon: Photo?,
    val windDirectionDescription: WindDirectionDescription?,
) {
    /**
     * Recomputed on every read, and null whenever windAngle is null.
     */
    val windDirection: WindDirection? get() = windAngle?.let { WindDirection.getWindDirection(it) }
    fun getDateType(timeZone: TimeZone): DateType{
        if (now) {
            return DateType.NOW
        }
        // Both instants become local dates in the same zone, so only calendar days count. At
        // 23:30, an entry one hour later falls just past midnight, gives 1 and is TOMORROW. Past
        // days and days three or more ahead give OTHER.
        return when (Clock.System.now().toLocalDateTime(timeZone).date.daysUntil(time.toLocalDateTime(timeZone).date)) {
            0 -> DateType.TODAY
            1 -> DateType.TOMORROW
            2 -> DateType.THE_DAY_AFTER_TOMORROW
            else -> DateType.OTHER
        }
    }
}
