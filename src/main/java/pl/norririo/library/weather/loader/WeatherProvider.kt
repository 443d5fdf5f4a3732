/*
 * Declares loading weather for a position and radius, with a 10 kilometer default, returning
 * entries or an HttpError.
 */
package pl.norririo.library.weather.loader

import com.github.michaelbull.result.Result

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.kilometers

interface WeatherProvider {
    suspend fun loadFor(position: LatLng, radius: Distance = 10.kilometers): Result<List<Weather>, HttpError>
}
