/*
 * Runs elevation downloads as a foreground service built on the framework's notification task
 * service. start() forwards a bundle in the intent. loadTaskList reads an ElevationModel from that
 * bundle under the key "elevationModel" and yields a single DownloadElevationTask, or no tasks if
 * the model is missing. The class only supplies what the base needs: a channel name, an emitter, a
 * notification id and a builder factory. ElevationTask is the parcelable identity that every
 * DownloadElevationTask receives through DOWNLOAD_ELEVATION_TASK.
 */
package pl.dormeren.amistad.pttk.elevationData

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import kotlinx.parcelize.Parcelize

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.NotificationExecuteBackgroundTaskService
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core.taskSystem.TaskType
import pl.norririo.framework.core_database.updater.models.ElevationModel
import pl.dormeren.amistad.pttk.R

class DownloadElevationService : NotificationExecuteBackgroundTaskService() {

    override val channelName by lazy {
        getString(pl.norririo.library.dormerenTranslationsLibrary.R.string.downloading_elevation_data)
    }

    override val emitter: TaskEmitter = ElevationTaskEmitter

    /**
     * Android keys notifications by id within the app, so another notification posted with 3 would
     * replace this one.
     */
    override val UPDATE_NOTIFICATION_ID: Int = 3

    /**
     * Takes the channel id; the logo bitmap is decoded again on every call.
     */
    override val notificationProvider: ((String) -> NotificationCompat.Builder) = {
        NotificationCompat.Builder(this, it)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setSmallIcon(R.drawable.ic_cloud_download)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.logo_solo))

    }

    override fun loadTaskList(extras: Bundle): List<BackgroundTask> {
        val elevationModel = extras.getParcelable<ElevationModel>("elevationModel")
        if (elevationModel == null) {
            return emptyList()
        }
        return listOf(DownloadElevationTask(this, elevationModel))
    }


    companion object {
        val DOWNLOAD_ELEVATION_TASK = ElevationTask()

        fun start(context: Context, bundle: Bundle) {
            val intent: Intent = Intent(context, DownloadElevationService::class.java).apply {
                putExtras(bundle)
            }
            ContextCompat.startForegroundService(context, intent)
        }
    }


    @Parcelize
    class ElevationTask : ServiceTask {
        override fun getKey(): String {
            return "download_elevation_task"
        }

        override fun getType(): TaskType {
            return TaskType.LOADING_DATA
        }

    }
}
