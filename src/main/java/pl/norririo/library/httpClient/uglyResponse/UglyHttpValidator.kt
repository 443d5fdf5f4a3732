/*
 * A Ktor client plugin that makes errors reported inside a 200 JSON body surface as exceptions.
 * Installing it adds a phase ahead of HttpResponsePipeline.Receive, and the interceptor in that
 * phase passes every response container through validate. validate reads the whole body and
 * decodes it as UglyResponseStatus. If that status is an error with a 4xx or 5xx code, it throws
 * Ktor's client or server response exception, carrying a response copy whose status is that code.
 * Otherwise it puts the text back into a fresh channel so later phases can still decode the body.
 */
package pl.norririo.library.httpClient.uglyResponse

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.http.ContentType
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.Headers
import io.ktor.http.contentType
import io.ktor.util.AttributeKey
import io.ktor.util.date.GMTDate
import io.ktor.util.pipeline.PipelinePhase
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.readText
import io.ktor.utils.io.core.toByteArray
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.json.Json

class UglyHttpValidator(
    private val json: Json,
    private val predicate: (response: HttpResponse) -> Boolean,
) {
    /**
     * Both fields are lateinit, so the configure block must assign each one, or prepare fails when
     * it reads them.
     */
    class Config {
        lateinit var json: Json
        lateinit var predicate: (response: HttpResponse) -> Boolean
    }

    companion object : HttpClientPlugin<Config, UglyHttpValidator> {
        override val key: AttributeKey<UglyHttpValidator> = AttributeKey(
            name = "UglyHttpValidator",
            type = typeInfo<UglyHttpValidator>(),
        )

        override fun prepare(block: Config.() -> Unit): UglyHttpValidator {
            val config = Config().also(block)
            return UglyHttpValidator(config.json, config.predicate)
        }

        override fun install(plugin: UglyHttpValidator, scope: HttpClient) {
            // Because this phase runs before Receive, the body is still a raw byte channel when
            // validate sees it, before Receive-phase interceptors turn it into the target type.
            val beforeValidatorPhase = PipelinePhase("BeforeValidation")
            scope.responsePipeline.insertPhaseBefore(HttpResponsePipeline.Receive, beforeValidatorPhase)
            scope.responsePipeline.intercept(beforeValidatorPhase) { container ->
                proceedWith(plugin.validate(container, context))
            }
        }
    }

    suspend fun validate(container: HttpResponseContainer, context: HttpClientCall): HttpResponseContainer {
        // These responses pass through untouched: those with no Content-Type header, those the
        // predicate rejects, and any that is not status 200 with a JSON content type.
        val responseContentType = context.response.contentType() ?: return container

        if (!predicate(context.response)) {
            return container
        }

        val code200 = context.response.status == HttpStatusCode.OK
        val contentTypeIsJson = responseContentType.match(ContentType.Application.Json)

        if (!code200 || !contentTypeIsJson) {
            return container
        }
        // since here it is 200 but
        val source = (container.response as ByteReadChannel).readRemaining()
        // readRemaining has drained the original channel, so the text is kept here and wrapped in
        // a new channel before returning.
        val text = source.readText()
        runCatching {
            val status = json.decodeFromString<UglyResponseStatus>(text)
            if (status.isError()) {
                val code = status.code
                // Example: an error status with code 404 throws ClientRequestException, and one
                // with code 503 throws ServerResponseException. An error with a null code, or a
                // code outside 400 to 599, throws nothing and the body passes on.
                if (code in (400 until 500)) {
                    throw ClientRequestException(response = context.response.withNewCode(status.code!!), cachedResponseText = text)
                }
                if (code in (500 until 600)) {
                    throw ServerResponseException(response = context.response.withNewCode(status.code!!), cachedResponseText = text)
                }
            }
        }.onFailure {
            // Only ResponseException is rethrown, so the intended errors escape runCatching.
            // Decode failures, such as text that does not match UglyResponseStatus, are printed
            // and the body continues unchanged.
            if (it is ResponseException) throw it
            it.printStackTrace()
        }

        // The original expectedType is kept, so later phases still decode into the type the caller
        // asked for.
        return HttpResponseContainer(
            expectedType = container.expectedType,
            response = ByteReadChannel(text.toByteArray()),
        )
    }
}

/**
 * Returns a wrapper whose properties all forward to the original response except status. Status
 * reports HttpStatusCode.fromValue(code), so exception handlers see the code taken from the body
 * rather than 200.
 */
private fun HttpResponse.withNewCode(code: Int): HttpResponse {
    return object : HttpResponse() {
        override val call: HttpClientCall
            get() = this@withNewCode.call
        override val coroutineContext: CoroutineContext
            get() = this@withNewCode.coroutineContext
        override val headers: Headers
            get() = this@withNewCode.headers
        override val requestTime: GMTDate
            get() = this@withNewCode.requestTime
        override val responseTime: GMTDate
            get() = this@withNewCode.responseTime
        override val status: HttpStatusCode
            get() = HttpStatusCode.fromValue(code)
        override val version: HttpProtocolVersion
            get() = this@withNewCode.version

        @InternalAPI
        override val rawContent: ByteReadChannel
            get() = this@withNewCode.rawContent
    }
}

/**
 * Installs the plugin with the given Json instance and predicate, filling both Config fields that
 * prepare reads.
 */
fun HttpClientConfig<*>.addUglyResponseValidation(
    json: Json,
    predicate: (response: HttpResponse) -> Boolean,
) {
    install(UglyHttpValidator) {
        this.json = json
        this.predicate = predicate
    }
}
