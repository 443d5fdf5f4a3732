/*
 * Declares a Koin module with a Unit singleton, and a factory that builds a new WeatherViewModel
 * per request from an HttpClient resolved through Koin.
 */
package pl.norririo.library.androidWeatherLibrary.configuration

import io.ktor.client.HttpClient
import org.koin.dsl.module
import pl.norririo.library.androidWeatherLibrary.screen.WeatherViewModel

object WeatherLibraryModule {

    fun invoke() = module {
        single { Unit }
        factory {
            WeatherViewModel(httpClient = get<HttpClient>())
        }
    }
}
