/*
 * Registers network and weather objects with Koin: one shared HttpClient, a WeatherProvider built
 * on that client, and a new WeatherViewModel each time one is requested. The client decodes JSON
 * with Serialization.commonJson and passes every default request through an
 * AndroidDeviceInterceptor.
 */
package pl.dormeren.amistad.pttk

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json

import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.module.Module
import org.koin.dsl.module

import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.weather.DefaultWeatherResources
import pl.norririo.library.weather.loader.HttpWeatherProvider
import pl.norririo.library.weather.loader.WeatherProvider
import pl.dormeren.amistad.pttk.networking.AndroidDeviceInterceptor
import pl.dormeren.amistad.pttk.screen.weather.WeatherViewModel

object PttkModule {
    operator fun invoke(): Module = module {
        single<HttpClient> {
            // One device interceptor shared by all default requests of this client
            val interceptor = AndroidDeviceInterceptor()
            HttpClient(OkHttp) {
                install(ContentNegotiation) {
                    json(Serialization.commonJson)
                }

                engine {
                    config {
                        // Level NONE keeps headers and bodies of requests and responses out of the
                        // log.
                        addInterceptor(
                            HttpLoggingInterceptor()
                                .apply { level = HttpLoggingInterceptor.Level.NONE })

                        // OkHttp may retry a request after a connection failure instead of failing
                        // at once.
                        retryOnConnectionFailure(true)
                    }
                }
                defaultRequest {
                    // Runs for each request this client sends, on its default request builder.
                    interceptor.intercept(this)
                }
            }


        }

        // Because it is a single, the provider reads DormerenDatabaseManager.baseUrl only once,
        // when it is first requested, so later changes to that URL are not seen.
        single<WeatherProvider> {
            HttpWeatherProvider(
                baseUrl = DormerenDatabaseManager.baseUrl,
                httpClient = get<HttpClient>(),
                weatherResources = DefaultWeatherResources
            )
        }

        // factory gives every get() a new WeatherViewModel, while the WeatherProvider inside it is
        // the shared single.
        factory {
            WeatherViewModel(
                weatherProvider = get<WeatherProvider>()
            )
        }
    }
}
