/*
 * Represents a download's outcome: success with Last-Modified, ETag and status values, failure
 * with an optional status, or not modified.
 */
package pl.norririo.library.httpClient.downloadFile

import io.ktor.http.HttpStatusCode

sealed class DownloadFileResult {
    data class Success(
        val lastModified: String?,
        val etag: String?,
        val status: HttpStatusCode
    ): DownloadFileResult()

    data class Failure(
        val status: HttpStatusCode?
    ): DownloadFileResult()

    data object NotModified: DownloadFileResult()
}
