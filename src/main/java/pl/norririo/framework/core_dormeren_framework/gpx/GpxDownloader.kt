/*
 * Fetches a trip's track as a GPX file into the app's GPX directory when the stored copy is not up
 * to date for the trip's modification date. The file name is built from the trip id and that date.
 * An empty file is created first and the response is received into it. Failed downloads are logged
 * and their file deleted.
 */
package pl.norririo.framework.core_dormeren_framework.gpx

import android.app.Application
import java.io.File
import java.net.HttpURLConnection
import java.util.Date
import library.admistad.pl.map_library.downloader.HttpRequest
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication

object GpxDownloader {

    /**
     * Connect timeout passed to configure, which derives the read timeout from it.
     */
    private const val TIMEOUT = 20000

    private val context: Application by lazy {
        BaseDormerenApplication.application
    }

    /**
     * Does nothing when isGpxUpToDate reports the existing files as current for this trip and
     * date.
     */
    fun download(tripId: Int, modificationDate: Date) {
        val fileManager = GpxFileManager()
        val gpxDirectory = fileManager.getGpxDirectory()
        val files = fileManager.getGpxFiles(gpxDirectory)
        if (!fileManager.isGpxUpToDate(
                tripModificationDate = modificationDate,
                files = files,
                itemId = tripId
            )
        ) {
            downloadGpx(
                gpxDirectory,
                fileManager.createFileName(itemId = tripId, date = modificationDate),
                "${BaseDormerenApplication.manager.baseUrl}/trip/track/$tripId"
            )
        }
    }

    private fun downloadGpx(
        dir: File,
        name: String,
        url: String
    ) {
        var request: HttpRequest?
        val file = File(dir, name)
        GpxLogger.logDownloading(file)
        // An empty file exists before the request. Non-OK responses and exceptions, including an
        // HttpRequestException, delete it.
        if (!file.exists()) {
            file.createNewFile()
            GpxLogger.logCreatingFile(file)
        }
        try {
            request = configure(
                HttpRequest.get(url),
                TIMEOUT
            )
            // follow a single redirect
            request.also {
                // Codes 300, 301, 302, 303 and 307 trigger one new request to the Location header;
                // the second response is not checked for a redirect.
                if (it.code() == HttpURLConnection.HTTP_MULT_CHOICE ||
                    it.code() == HttpURLConnection.HTTP_MOVED_PERM ||
                    it.code() == HttpURLConnection.HTTP_MOVED_TEMP ||
                    it.code() == HttpURLConnection.HTTP_SEE_OTHER ||
                    it.code() == 307
                ) {
                    it.header("Location").run {
                        request = configure(HttpRequest.get(this), TIMEOUT)
                    }
                }
            }
            // A response that is not OK deletes the file and logs its body as the failure.
            request?.receive(file)?.let { httpResponse ->
                if (!httpResponse.ok()) {
                    if (file.exists()) {
                        file.delete()
                        GpxLogger.logDownloadFailure(file, Throwable(httpResponse.body()))
                    }
                } else {
                    GpxLogger.logDownloadSuccess(file)
                }
            }
        } catch (e: Exception) {
            if (file.exists()) {
                file.delete()
                GpxLogger.logDownloadFailure(file, e)
            }
        }
    }

    private fun configure(request: HttpRequest, timeout: Int): HttpRequest {
        // The read timeout is half again the connect timeout: 20000 gives 30000.
        request.connectTimeout(timeout).readTimeout(timeout * 3 / 2)
        return request
    }
}
