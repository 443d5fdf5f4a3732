/*
 * Downloads map tiles for a rectangular area and a range of zoom levels into local storage as a
 * background task, then announces the result through OfflineMapStateGateway. doExecute turns the
 * bounds and zoom range into an OfflineMapArea. prepareUrlsAndFiles then picks the target
 * directory and builds a list of tile URLs and a list of tile files from that same area.
 * executeDownload pairs the two lists by index, downloads each pair in turn and sends throttled
 * progress through the receiver. Because the lists are zipped, the URL at each index must match
 * the file at that index, and any extra entries in the longer list are dropped.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.new_area

import android.app.Application
import android.os.Bundle

import com.google.android.gms.maps.model.LatLngBounds

import java.io.File
import java.io.IOException

import library.admistad.pl.map_library.downloader.FileDownloader

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.core_dormeren_framework.file.FileType
import pl.norririo.framework.core_dormeren_framework.tasks.DormerenTaskConstants
import pl.norririo.framework.dormeren_framework.backgroundTasks.taskStates.downloadingOfflineMapsTask
import pl.norririo.library.fileManagerLibrary.AndroidFileProvider
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.DefaultTileFactory
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMapArea
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMapState
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMapStateGateway
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMaps
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.TileFile
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.TileUrl
import pl.dormeren.amistad.pttk.settings.ApplicationSettings

class PttkDownloadMapTask(
        private val offlineMapsBounds: LatLngBounds,
        private val minOfflineMapsZoom: Int,
        private val maxOfflineMapsZoom: Int,
        private val preferSd: Boolean
) : BackgroundTask(
        DormerenTaskConstants.DOWNLOAD_MAP_TASK,
        true,
        true,
        false,
        true
) {

    companion object {
        /**
         * Bundle key for the storage preference, read by the Bundle constructor below, so whoever
         * builds the extras must use the same key.
         */
        const val PREFER_SD_CARD = "PREFER_SD_CARD"
    }

    /**
     * A missing zoom entry becomes 0 and a missing storage flag becomes false, which are the
     * Bundle defaults. A missing or mistyped bounds entry makes the cast throw.
     */
    constructor(extras: Bundle) : this(
            extras.get("offlineMapsBounds") as LatLngBounds,
            extras.getInt("minOfflineMapsZoom"),
            extras.getInt("maxOfflineMapsZoom"),
            extras.getBoolean(PREFER_SD_CARD)
    )

    override fun doExecute(
            receiver: (TaskState) -> Unit,
            errorReceiver: (TaskServiceState.ERROR) -> Unit
    ) {
        val offlineMaps = OfflineMaps(DefaultTileFactory())
        val area = OfflineMapArea(
                0,
                offlineMapsBounds.southwest.toLatLngAlt(),
                offlineMapsBounds.northeast.toLatLngAlt(),
                minOfflineMapsZoom,
                maxOfflineMapsZoom
        )
        // The tile format comes from ApplicationSettings at execution time, not from the task's
        // arguments.
        val (urls, files) = prepareUrlsAndFiles(offlineMaps, ApplicationSettings.tileFormat, area)

        executeDownload(urls, files, receiver)
    }

    private fun prepareUrlsAndFiles(
            offlineMaps: OfflineMaps,
            tileFormat: String,
            area: OfflineMapArea
    ): Pair<List<TileUrl>, List<TileFile>> {
        val application: Application = BaseDormerenApplication.application
        val directory = if (preferSd) {
            // The second external files dir is the removable storage, if present
            val externalFilesDirs = application.getExternalFilesDirs(null)
            // With two or more external dirs, tiles go under the second one. With exactly one, for
            // example on a device without removable storage, they fall back to the first.
            if (externalFilesDirs.size > 1) File(externalFilesDirs[1], FileType.MAP.directoryName)
            else File(externalFilesDirs[0], FileType.MAP.directoryName)
        } else {
            // When the SD card is not preferred, the MAP directory is resolved through the
            // internal file provider.
            File(AndroidFileProvider.Internal(BaseDormerenApplication.application, File(FileType.MAP.directoryName)).path)
        }
        val extension = offlineMaps.getExtension(tileFormat)
        val tileUrls = offlineMaps.getTileUrls(area, ApplicationSettings.tileFormat)
        // Tile files are derived from the same area as the URLs, which keeps the two lists aligned
        // index by index for the zip in executeDownload.
        val tileFiles = offlineMaps.getTileFiles(area, directory, extension)
        return Pair(tileUrls, tileFiles)
    }

    private fun executeDownload(
            listOfUrls: List<TileUrl>,
            listOfFiles: List<TileFile>,
            receiver: (TaskState) -> Unit
    ) {
        var oneSucceed = false
        var lastFailure: Exception? = null
        // The value -1 means nothing has been reported yet, so the first tile always sends a
        // progress update.
        var lastProgress = -1
        // forEachIndexed is inline, so the return on interruption leaves executeDownload entirely.
        // An interrupted task neither publishes SUCCESS nor throws.
        listOfUrls.zip(listOfFiles).forEachIndexed { index, pair ->
            if (isInterrupted) return
            // Progress is sent only once it has grown by at least 4 since the last report. For
            // example, with lastProgress 0, a value of 3 is skipped and 4 is reported.
            val progress = TaskState.calcProgress(index, listOfUrls.size)
            // Report progress only every few percent
            if (progress - lastProgress >= 4 || lastProgress == -1) {
                receiver(downloadingOfflineMapsTask.copy(progress = progress))
                lastProgress = progress
            }
            try {
                // A false result is turned into an IOException so it takes the same path as a
                // thrown failure.
                if (!FileDownloader.download(pair.first.value, pair.second.value))
                    throw IOException("Tile not downloaded: ${pair.first.value}")
                oneSucceed = true
            } catch (e: Exception) {
                // A failed tile does not stop the loop. Only the most recent exception is kept,
                // for rethrowing if no tile succeeds.
                e.printStackTrace()
                lastFailure = e
            }
        }

        // SUCCESS is published if at least one tile was saved. When every tile fails, the last
        // failure is thrown, so the service reports the error; with no tiles nothing is emitted.
        if (oneSucceed) {
            OfflineMapStateGateway.offlineMapState.onNext(OfflineMapState.SUCCESS)
        } else lastFailure?.let { throw it }
    }

}
