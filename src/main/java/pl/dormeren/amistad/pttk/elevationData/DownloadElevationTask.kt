/*
 * Downloads each elevation file listed by ElevationDataManager, with the app cache directory as
 * its path, and reports progress through the receiver. An interrupt stops before the next file and
 * sends no final report; a failed download aborts by throwing.
 */
package pl.dormeren.amistad.pttk.elevationData

import android.content.Context

import java.io.IOException

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.updater.models.ElevationModel
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.backgroundTasks.taskStates.downloadingElevationDataTask
import pl.norririo.framework.dormeren_framework.elevation.ElevationDataManager
import pl.norririo.library.dormerenTranslationsLibrary.R

class DownloadElevationTask(
    val context: Context,
    val elevationModel: ElevationModel
) : BackgroundTask(
    DownloadElevationService.DOWNLOAD_ELEVATION_TASK,
    true,
    true,
    true,
    true
) {
    @Throws(IOException::class)
    override fun doExecute(
        receiver: (TaskState) -> Unit,
        errorReceiver: (TaskServiceState.ERROR) -> Unit
    ) {
        val path = context.cacheDir.path
        val elevationDataManager = ElevationDataManager(elevationModel, path)
        val files: List<String> = elevationDataManager.files
        // With no files, only the finished state below is sent.
        if (files.isNotEmpty()) {
            receiver(downloadingElevationDataTask)
        }
        files.forEachIndexed { index, s ->
            if (isInterrupted) return
            if (elevationDataManager.download(s)) {
                // Progress is reported after a file succeeds, as index of size: with three files
                // the calls are (0, 3), (1, 3), (2, 3).
                receiver(downloadingElevationDataTask.apply {
                    setProgress(index, files.size)
                })
            } else {
                throw Throwable(BaseDormerenApplication.getString(R.string.downloading_elevation_data_error))
            }
        }
        // A copy with finished set and progress reset marks completion, leaving
        // downloadingElevationDataTask itself unchanged.
        receiver(
            downloadingElevationDataTask.copy(
                progress = 0,
                finished = true
            )
        )

    }
}
