/*
 * Pairs the received byte count with an optional total content length.
 */
package pl.norririo.library.httpClient.downloadFile

data class DownloadProgress(
    val receivedBytes: Long,
    val contentLength: Long?
)
