/*
 * Creates a new Ktor client on the CIO engine each time get is called.
 */
package pl.norririo.library.httpClient.factory.provider

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO

class HttpClientProvider(
    settings: HttpPlatformSpecificSettings
) {
    fun get(
        modify: (HttpClientConfig<*>) -> Unit
    ): HttpClient {
        return HttpClient(CIO) {
            engine {

            }
            // The caller's lambda receives the config builder before the client is built.
            modify(this)
        }
    }
}
