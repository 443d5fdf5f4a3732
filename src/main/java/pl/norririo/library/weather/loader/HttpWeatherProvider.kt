/*
 * Fetches weather around a position over HTTP and turns the JSON reply into Weather entries.
 * loadFor builds the query, decodes the body as ForecastApi, converts it with the injected
 * WeatherResources, and turns any throwable caught during the call into an HttpError through
 * mapCallError.
 */
package pl.norririo.library.weather.loader

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.weather.loader.http.ForecastApi

class HttpWeatherProvider(
    val baseUrl: String,
    val httpClient: HttpClient,
    val weatherResources: WeatherResources
) : WeatherProvider {
    override suspend fun loadFor(position: LatLng, radius: Distance): Result<List<Weather>, HttpError> =
        runCatching {
            // baseUrl is joined to the path with no separator, so it must end with a slash for
            // weather/radius to form its own path segment.
            httpClient.get("${baseUrl}weather/radius"){
            // Makes a non-2xx status throw, so runCatching sends it down the error branch instead
            // of decoding an error body as ForecastApi.
            expectSuccess = true
            header(HttpHeaders.Accept, ContentType.Application.Json)
            parameter("lat", position.latitude)
            parameter("lon", position.longitude)
            parameter("radius", radius.inKilometers)
        }.body<ForecastApi>()}
            .map { forecastApi -> forecastApi.mapToWeatherList(weatherResources) }
            .mapError(Throwable::mapCallError)
}
