/*
 * Builds Ktor clients through HttpClientProvider with lenient JSON and a fixed set of default
 * headers, and can cache the first client it builds. settingsProvider is called once at
 * construction to get the platform-specific settings, and again each time the default-request
 * block runs.
 */
package pl.norririo.library.httpClient.factory.legacy

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import pl.norririo.library.httpClient.clientInfo.clientInfo
import pl.norririo.library.httpClient.factory.provider.HttpClientProvider
import pl.norririo.library.httpClient.factory.provider.HttpPlatformSpecificSettings

class LegacyHttpClientFactory(
    private val settingsProvider: () -> LegacyHttpClientSettings,
    private val applyJsonContentType: Boolean = true,
    private val cache: Boolean = false,
) {
    private var cached: HttpClient? = null
    private val provider = HttpClientProvider(HttpPlatformSpecificSettings(settingsProvider().platformSpecific))

    fun getClient(modify: (HttpClientConfig<*>) -> Unit = {}): HttpClient {
        // Once a client is cached, it is returned as is and modify is not applied again.
        val client = cached ?: provider.get { config ->
            config.install(HttpTimeout)

            val json = Json {
                useArrayPolymorphism = false
                encodeDefaults = false
                prettyPrint = true
                ignoreUnknownKeys = true
            }

            config.install(ContentNegotiation) {
                json(json)
            }
            setupDefaultRequest(config)
            modify(config)
        }
        // Without cache, every call builds a new client and cached stays null.
        if (cache) cached = client
        return client
    }

    private fun setupDefaultRequest(config: HttpClientConfig<*>) {
        config.defaultRequest {
            settingsProvider().also {
                // When this is enabled, both the sent body type and the expected response type are
                // declared as JSON.
                if (applyJsonContentType) {
                    header(HttpHeaders.ContentType, ContentType.Application.Json)
                    header(HttpHeaders.Accept, ContentType.Application.Json)
                }
                header("Device-Id", it.clientInfo.device.name)
                header("Version", it.clientInfo.application.version)
                header(HttpHeaders.clientInfo, it.clientInfo.toFormatString())
                header(HttpHeaders.AcceptLanguage, it.language.languageCode)
            }
        }
    }
}
