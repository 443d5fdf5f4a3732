/*
 * Downloads map tiles for an offline area. The area bounds and the zoom range are read from the
 * Bundle passed in, and OsmOfflineMapsUpdater produces the list of tile URLs. Each tile is saved
 * under the path of the MAP file provider. Progress is sent before each download using the same
 * at-least-4 throttling as the GPX task, and a failed tile is printed while the loop continues.
 */
package pl.norririo.framework.dormeren_framework.backgroundTasks

import android.os.Bundle
import com.google.android.gms.maps.model.LatLngBounds
import library.admistad.pl.map_library.downloader.OsmOfflineMapsUpdater
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.file.FileType
import pl.norririo.framework.core_dormeren_framework.tasks.DormerenTaskConstants
import pl.norririo.framework.dormeren_framework.backgroundTasks.taskStates.downloadingOfflineMapsTask

class DownloadMapTask(private val extras: Bundle) : BackgroundTask(DormerenTaskConstants.DOWNLOAD_MAP_TASK, needsUpdate = true, executeAfterUpdate = true, needsConnection = true) {

    override fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {

        // The cast throws if the key is absent or holds another type. The zoom reads fall back to
        // 0 when their keys are missing.
        val bounds = extras["offlineMapsBounds"] as LatLngBounds
        val minZoom = extras.getInt("minOfflineMapsZoom")
        val maxZoom = extras.getInt("maxOfflineMapsZoom")

        val tileUrlUpdater = OsmOfflineMapsUpdater("http://%s.tile.openstreetmap.org/%d/%d/%d.png", "Mapnik", bounds, minZoom, maxZoom)
        val list = tileUrlUpdater.mapTileUrlList
        var lastMessage = -1
        list.forEachIndexed { index, mapTileUrl ->
            val progress = TaskState.calcProgress(index, list.size)

            // Progress is reported before the tile at that index is downloaded, so the first
            // message arrives before any tile is fetched.
            if (progress - lastMessage >= 4 || lastMessage == -1) {
                receiver(downloadingOfflineMapsTask.copy(progress = progress))
                lastMessage = progress
            }

            // Catching per tile lets one failed download leave the remaining tiles unaffected.
            try {
                tileUrlUpdater.download(BaseDormerenApplication.fileSettings.getFileProvider(FileType.MAP).path, mapTileUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
