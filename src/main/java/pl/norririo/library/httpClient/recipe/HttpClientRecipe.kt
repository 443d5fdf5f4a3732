package pl.norririo.library.httpClient.recipe

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory

/**
 * How to build a client: the engine, its configuration and the plugins to install.
 */
class HttpClientRecipe<T : HttpClientEngineConfig>(
    val engineFactory: HttpClientEngineFactory<T>,
    val plugins: HttpClientConfig<*>.() -> Unit = {},
    val config: T.() -> Unit = {},
)
