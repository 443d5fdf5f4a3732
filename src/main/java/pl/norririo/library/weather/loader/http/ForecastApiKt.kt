/*
 * Builds the short and long wind-direction wording for a wind angle, for each Weather entry made
 * by ForecastApi.
 */
package pl.norririo.library.weather.loader.http

import pl.norririo.library.weather.loader.WeatherResources
import pl.norririo.library.weather.loader.WindDirection
import pl.norririo.library.weather.loader.WindDirectionDescription
import pl.norririo.library.weather.loader.shortWindDirectionDescription
import pl.norririo.library.weather.loader.windDirectionDescription

/**
 * A null angle gives null; otherwise the direction is resolved once and both texts are looked up
 * for it.
 */
internal fun Double?.toDescription(
    weatherResources: WeatherResources,
): WindDirectionDescription? {
    if (this == null) return null
    val windDirection = WindDirection.getWindDirection(this)
    return WindDirectionDescription(
        short = weatherResources.shortWindDirectionDescription(
            windDirection = windDirection
        ),
        long = weatherResources.windDirectionDescription(
            windDirection = windDirection
        )
    )
}
