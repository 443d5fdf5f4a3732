/*
 * Builds configured Ktor HttpClient instances from an HttpClientRecipe, which supplies the engine
 * factory and the engine configuration. getClient obtains an engine, either the lazily shared one
 * or a fresh one. It then installs default headers, timeouts, JSON and CBOR negotiation and
 * logging through open hooks, and finally passes the config to the subclass.
 */
package pl.norririo.library.httpClient.factory

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import io.ktor.serialization.kotlinx.serialization
import kotlinx.coroutines.Job
import kotlinx.serialization.json.Json
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.library.httpClient.clientInfo.clientInfo
import pl.norririo.library.httpClient.recipe.HttpClientRecipe
import pl.norririo.library.kotlinUtils.serialization.Serialization

abstract class HttpClientFactory<EngineConfig : HttpClientEngineConfig>(
    private val clientRecipe: HttpClientRecipe<EngineConfig>,
    private val reuseEngine: Boolean = false,
) {

    protected abstract val settingsProvider: HttpFactorySettingsProvider

    /**
     * Created on first access and kept for the factory's lifetime. getClient reads it only when
     * reuseEngine is true, and nothing here closes it.
     */
    val engine: HttpClientEngine by lazy { createEngine() }

    fun getClient(): HttpClient {
        // A shared engine is used only when reuseEngine is set; otherwise each client gets its own
        val engine = if (reuseEngine) this.engine else createEngine()
        val client = HttpClient(engine) {
            defaultRequest {
                configureDefaultRequest(this)
            }

            install(HttpTimeout) {
                configureTimeout(this)
            }
            install(ContentNegotiation) {
                configureJson(this)
                configureCbor(this)
            }
            install(Logging) {
                configureLogging()
            }

            // Runs after all of the plugin blocks above, so the subclass receives a config that
            // already has those plugins installed.
            additionalClientConfiguration(this as HttpClientConfig<EngineConfig>)
        }
        // A private engine is tied to its client, so it is closed once the client's Job completes,
        // for example after client.close(). The shared engine is skipped so that closing one
        // client does not stop the others.
        if (!reuseEngine) client.coroutineContext[Job]?.invokeOnCompletion { engine.close() }
        return client
    }

    protected open fun LoggingConfig.configureLogging() {
        logger = Logger.SIMPLE
        level = LogLevel.HEADERS
    }

    protected open fun configureCbor(config: ContentNegotiationConfig) {
        config.serialization(
            ContentType.Application.Cbor,
            Serialization.commonCbor
        )
    }

    protected open fun configureJson(config: ContentNegotiationConfig) {
        // Copies the shared commonJson settings and only adds tolerance for unknown keys in
        // responses.
        config.json(Json(Serialization.commonJson) { ignoreUnknownKeys = true })
    }

    protected open fun configureTimeout(configuration: HttpTimeoutConfig) {
        // One minute, so both the request and socket timeouts become 60000 ms. The connect timeout
        // is not set here.
        val timeout = 1.toDuration(DurationUnit.MINUTES)
        configuration.requestTimeoutMillis = timeout.inWholeMilliseconds
        configuration.socketTimeoutMillis = timeout.inWholeMilliseconds
    }

    protected open fun configureDefaultRequest(requestBuilder: DefaultRequest.DefaultRequestBuilder) {
        // Each header is added only if its setting is non-null, so a missing client info or
        // language just omits that header.
        val settings = settingsProvider.get()
        settings.clientInfo?.let { requestBuilder.header(HttpHeaders.clientInfo, it.toFormatString()) }
        settings.language?.let { requestBuilder.header(HttpHeaders.AcceptLanguage, it.languageCode) }
    }

    protected abstract fun additionalClientConfiguration(httpClientConfig: HttpClientConfig<EngineConfig>)

    private fun createEngine(): HttpClientEngine {
        // Wraps the recipe's configuration as a receiver lambda, so the engine factory applies it
        // to its own EngineConfig instance.
        val config: EngineConfig.() -> Unit = {
            clientRecipe.config.invoke(this)
        }
        return clientRecipe.engineFactory.create(config)
    }
}
