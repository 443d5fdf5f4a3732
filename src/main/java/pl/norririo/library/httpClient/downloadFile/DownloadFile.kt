/*
 * Serializable request payload carrying one device name.
 */
package pl.norririo.library.httpClient.downloadFile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlin.io.appendBytes
import kotlin.time.Duration.Companion.minutes

suspend fun HttpClient.downloadFileOrThrow(
    file: File,
    url: String,
    bufferSize: Long = 4096L,
    configureRequest: HttpRequestBuilder.() -> Unit = { },
    configureTimeout: HttpTimeoutConfig.() -> Unit = {},
    listener: (DownloadProgress.() -> Unit) = {}
): DownloadFileResult =
    prepareGet(block = {
        url(url)
        configureRequest()
        timeout {
            // The ten-minute default is set before configureTimeout runs, so the caller can
            // override it.
            requestTimeoutMillis = 10.minutes.inWholeMilliseconds
            configureTimeout()
        }
        onDownload(listener = progressListener@{ bytesSentTotal, contentLength ->
            listener(
                DownloadProgress(
                    receivedBytes = bytesSentTotal,
                    contentLength = contentLength
                )
            )
            // The progress listener returns nothing, so each callback only builds a fresh
            // DownloadProgress and passes it on.
            return@progressListener
        })
    }).execute { it ->
        return@execute when {
            // isSuccess covers only 2xx, so 304 and redirects fall through to the branches below.
            it.status.isSuccess() -> {
                val channel = it.body<ByteReadChannel>()

                // Bytes are appended and the file is never truncated, so any existing content
                // stays in front of the download.
                while (channel.isClosedForRead.not()) {
                    // Each read takes at most bufferSize bytes, so 10000 bytes with the 4096
                    // default arrive over at least three packets.
                    val packet = channel.readRemaining(bufferSize)
                    while (packet.isEmpty.not()) {
                        val data = packet.readBytes()
                        file.appendBytes(data)
                    }
                }

                // Either header is null when the response lacks it.
                DownloadFileResult.Success(
                    lastModified = it.headers[HttpHeaders.LastModified],
                    etag = it.headers[HttpHeaders.ETag],
                    status = it.status
                )
            }

            // This branch must stay before the 300..399 range, or a 304 would be treated as a
            // redirect.
            it.status == HttpStatusCode.NotModified -> DownloadFileResult.NotModified
            // Redirects are followed to the Location header with default settings
            it.status.value in 300..399 ->
                downloadFileOrThrow(file, it.headers[HttpHeaders.Location].orEmpty())

            else -> DownloadFileResult.Failure(it.status)
        }
    }

suspend fun HttpClient.downloadFile(
    file: File,
    url: String,
    bufferSize: Long = 4096L,
    configureRequest: HttpRequestBuilder.() -> Unit = { },
    configureTimeout: HttpTimeoutConfig.() -> Unit = {},
    listener: (DownloadProgress.() -> Unit) = {}
): DownloadFileResult =
    runCatching {
        downloadFileOrThrow(
            file, url, bufferSize, configureRequest, configureTimeout, listener
        )
    }.getOrElse {
        // Rethrowing cancellation lets coroutine cancellation propagate instead of becoming a
        // Failure.
        if (it is CancellationException) throw it
        // A null status marks a failure with no usable response.
        DownloadFileResult.Failure(null)
    }
