/*
 * Scores how far a moment lies between a weather report's sunrise and sunset, from 0 to 100. The
 * constructor keeps only the hour and minute of each instant, read in the default time zone, and
 * moves them onto currentTime's date, so the window always falls on that day. computeDarkness
 * reads that window and changes no state.
 */
package pl.norririo.library.androidWeatherLibrary.weatherView

import java.util.Calendar
import java.util.concurrent.TimeUnit.MILLISECONDS
import pl.norririo.library.weather.loader.Weather

class WeatherTime(private var currentTime: Calendar, val weather: Weather) {
    private var sunrise: Calendar = Calendar.getInstance()
    private var sunset: Calendar

    init {
        sunrise.timeInMillis = weather.sunrise?.toEpochMilliseconds() ?: 0
        sunset = Calendar.getInstance().apply {
            timeInMillis = weather.sunset?.toEpochMilliseconds() ?: 0
        }

        val sunriseH = sunrise.get(Calendar.HOUR_OF_DAY)
        val sunriseM = sunrise.get(Calendar.MINUTE)

        val sunsetH = sunset.get(Calendar.HOUR_OF_DAY)
        val sunsetM = sunset.get(Calendar.MINUTE)
        sunrise!!.clear()
        sunrise!!.set(
            currentTime.get(Calendar.YEAR),
            currentTime.get(Calendar.MONTH),
            currentTime.get(Calendar.DAY_OF_MONTH),
            sunriseH, sunriseM
        )
        sunset!!.clear()
        sunset!!.set(
            currentTime.get(Calendar.YEAR),
            currentTime.get(Calendar.MONTH),
            currentTime.get(Calendar.DAY_OF_MONTH),
            sunsetH, sunsetM
        )
    }

    fun computeDarkness(): Int {
        var darkness: Int

        if (sunrise.timeInMillis < currentTime.timeInMillis
            && currentTime.timeInMillis < sunset.timeInMillis
        ) {
            // Sunrise 06:00 and sunset 18:00 give 720 minutes, about 0.139 points each; at 12:00,
            // 360 minutes give 50. Times outside the window, the ends included, score 100.
            val points_per_minute =
                100.0 / MILLISECONDS.toMinutes(sunset.getTime().time - sunrise.getTime().time)
            darkness =
                (MILLISECONDS.toMinutes(currentTime.getTime().time - sunrise.getTime().time) * points_per_minute).toInt()
        } else darkness = 100

        return darkness
    }
}
