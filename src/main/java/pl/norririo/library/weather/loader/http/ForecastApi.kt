/*
 * Turns a parsed current-weather and forecast response into a flat list of Weather entries.
 * mapToWeatherList first adds one entry for the current conditions, stamped with the present time,
 * then one per forecast item after the first. Text, icon and wind-direction wording come from
 * WeatherResources. The private LocalDateTime.copy helper moves the current sunrise and sunset
 * onto each forecast item's date.
 */
package pl.norririo.library.weather.loader.http

import java.time.Month

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import pl.norririo.library.weather.loader.Weather
import pl.norririo.library.weather.loader.WeatherResources
import pl.norririo.library.weather.loader.iconByCode
import pl.norririo.library.weather.loader.textByCode

import kotlin.math.round
import kotlin.math.roundToInt

/**
 * The current conditions are read from the JSON key weather, and the forecast from a key matching
 * the property name.
 */
@Serializable
internal class ForecastApi(
    @SerialName(value = "weather")
    val currentWeather: CurrentWeather,
    val forecast: Forecast
) {
    /**
     * The result always starts with the current entry (now = true), followed by the forecast
     * entries in source order.
     */
    fun mapToWeatherList(weatherResources: WeatherResources): List<Weather> {
        val list = mutableListOf<Weather>()
        // Sunrise and sunset arrive as epoch seconds; a missing sys block or field leaves them
        // null.
        val sunrise = currentWeather.sys?.sunrise?.let { Instant.fromEpochSeconds(it) }
        val sunset = currentWeather.sys?.sunset?.let { Instant.fromEpochSeconds(it) }
        // Speed is scaled by 3.6 and rounded, e.g. 5.0 → 18, and a missing value becomes 0; the
        // angle below stays null instead, so no direction text is built.
        val speed = currentWeather.wind?.speed?.let { round(it * 3.6).toInt() } ?: 0
        val deg = currentWeather.wind?.degrees?.let { round(it * 100.0) / 100.0 }
        val cloudiness = currentWeather.clouds?.cloudiness?.toInt() ?: 0
        // Rain and snow keep three decimals, e.g. 0.12345 → 0.123, and default to 0.0.
        val precipitations = currentWeather.rain?.rainVolumeLast3h?.let { round(it * 1000.0) / 1000.0 } ?: 0.0
        val snow = currentWeather.snow?.snowVolumeLast3h?.let { round(it * 1000.0) / 1000.0 } ?: 0.0
        val icon = currentWeather.weather.firstOrNull()?.icon
        // id and text use first(), so an empty weather array makes the whole call throw
        // NoSuchElementException, while the icon code from firstOrNull may be null.
        list.add(
            Weather(
                id = currentWeather.weather.first().id,
                time = Clock.System.now(),
                now = true,
                temperature = currentWeather.main.temperature.roundToInt(),
                city = currentWeather.name,
                countryCode = currentWeather.sys?.country,
                text = weatherResources.textByCode(
                    code = currentWeather.weather.first().id
                ),
                pressure = currentWeather.main.pressure.toInt(),
                humidity = currentWeather.main.humidity.toInt(),
                windSpeed = speed,
                windAngle = deg,
                cloudiness = cloudiness,
                rain = precipitations,
                snow = snow,
                sunrise = sunrise,
                sunset = sunset,
                icon = weatherResources.iconByCode(
                    code = icon,
                ),
                windDirectionDescription = deg?.toDescription(weatherResources),
            )
        )
        forecast.list.forEachIndexed { index, forecastMapping ->
            val forecastTime = forecastMapping.forecastTime.toLocalDateTime(TimeZone.UTC)
            // Keeps the current sunrise clock time in UTC but puts it on the item's UTC date, e.g.
            // sunrise 04:12 UTC and an item on the next day give 04:12 UTC on that day; sunset
            // below is shifted the same way.
            val sunriseForecastTime = sunrise?.toLocalDateTime(TimeZone.UTC)
                ?.copy(
                    year = forecastTime.year,
                    month = forecastTime.month,
                    dayOfMonth = forecastTime.dayOfMonth
                )?.toInstant(TimeZone.UTC)
            val sunsetForecastTime = sunset?.toLocalDateTime(TimeZone.UTC)
                ?.copy(
                    year = forecastTime.year,
                    month = forecastTime.month,
                    dayOfMonth = forecastTime.dayOfMonth
                )?.toInstant(TimeZone.UTC)
            // Forecast values use roundToInt (21.8 → 22). The current temperature rounds the same
            // way.
            val forecastTemperature = forecastMapping.mainParameters.temperature.roundToInt()
            val cityNameForecast = forecast.city.name
            val countryForecast = forecast.city.country
            // This is read before the index guard, so an item with an empty weatherList throws
            // even at index 0.
            val conditionForecast = forecastMapping.weatherList.first().id
            val icon = forecastMapping.weatherList.firstOrNull()?.icon
            // These are rounded to nearest, whereas the current entry converts them with toInt.
            val forecastPressure = forecastMapping.mainParameters.pressure.roundToInt()
            val forecastHumidity = forecastMapping.mainParameters.humidity.roundToInt()
            // roundToInt sends a .5 tie upward, while kotlin.math.round above picks the even
            // neighbour, e.g. 2.5 → 3 here and 2 there.
            val forecastSpeed = forecastMapping.wind?.speed?.let { (it * 3.6).roundToInt() } ?: 0
            val forecastDeg = forecastMapping.wind?.degrees?.let { ((((it * 100.0).roundToInt()) / 100.0)) }
            val forecastCloudiness = forecastMapping.clouds?.cloudiness?.toInt() ?: 0
            val forecastPrecipitations = forecastMapping.rain?.rainVolumeLast3h?.let { ((((it * 1000.0).roundToInt()) / 1000.0)) } ?: 0.0
            val forecastSnow = forecastMapping.snow?.snowVolumeLast3h?.let { ((((it * 1000.0).roundToInt()) / 1000.0)) } ?: 0.0
            // list.size > 0 always holds because the current entry was added first, so only index
            // != 0 decides, and the item at index 0 never reaches the result.
            if (list.size > 0 && index != 0) {
                list.add(
                    Weather(
                        id = conditionForecast,
                        time = forecastMapping.forecastTime,
                        now = false,
                        temperature = forecastTemperature,
                        city = cityNameForecast,
                        countryCode = countryForecast,
                        text = weatherResources.textByCode(
                            code = conditionForecast
                        ),
                        pressure = forecastPressure,
                        humidity = forecastHumidity,
                        windSpeed = forecastSpeed,
                        windAngle = forecastDeg,
                        cloudiness = forecastCloudiness,
                        rain = forecastPrecipitations,
                        snow = forecastSnow,
                        sunrise = sunriseForecastTime,
                        sunset = sunsetForecastTime,
                        icon = weatherResources.iconByCode(
                            code = icon
                        ),
                        windDirectionDescription = forecastDeg?.toDescription(weatherResources)
                    )
                )
            }
        }
        return list
    }

    // Returns a copy with the given fields replaced; nanoseconds are reset to zero.
    private fun LocalDateTime.copy(
        year: Int? = null,
        month: Month? = null,
        dayOfMonth: Int? = null,
        hour: Int? = null,
        minute: Int? = null,
        second: Int? = null
    ): LocalDateTime = LocalDateTime(
        year ?: this.year,
        month ?: this.month,
        dayOfMonth ?: this.dayOfMonth,
        hour ?: this.hour,
        minute ?: this.minute,
        second ?: this.second
    )

}
