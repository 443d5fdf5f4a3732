/*
 * Runs a fixed set of background tasks from a notification-backed service. loadTaskList builds the
 * router, navigation-router, color, page-image and database-update tasks, and pickTasks returns
 * that list whatever the extras hold. The notification builder, its id, the lazily read channel
 * name and the BackgroundTaskEmitter are what the base service receives from this class.
 */
package pl.dormeren.amistad.pttk.backgroundTasks

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.NotificationExecuteBackgroundTaskService
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core_dormeren_framework.backgroundTask.DownloadDatabaseTask
import pl.norririo.framework.core_dormeren_framework.tasks.DormerenTaskConstants
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_framework.backgroundTasks.CreateNavigationRouterTask
import pl.norririo.framework.dormeren_framework.backgroundTasks.CreateRouterTask
import pl.norririo.framework.dormeren_framework.backgroundTasks.DownloadColorBackgroundTask
import pl.norririo.framework.dormeren_framework.backgroundTasks.PageImageDownloadTask

class PttkInitializatorService : NotificationExecuteBackgroundTaskService() {

    /**
     * Given a channel id, returns a builder styled with the primary color and the download icon.
     * The logo bitmap is decoded from resources again on every call.
     */
    override val notificationProvider = { channelId: String ->
        NotificationCompat.Builder(this, channelId)
            .setColor(ContextCompat.getColor(this, pl.dormeren.amistad.pttk.R.color.colorPrimary))
            .setSmallIcon(pl.dormeren.amistad.pttk.R.drawable.ic_cloud_download)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    pl.dormeren.amistad.pttk.R.drawable.logo_solo
                )
            )
    }

    override val UPDATE_NOTIFICATION_ID = 10

    /**
     * Lazy, so the string resource is read only on first access, once the service has a usable
     * context.
     */
    override val channelName: String by lazy {
        getString(pl.norririo.library.dormerenTranslationsLibrary.R.string.download_maps)
    }

    override val emitter: TaskEmitter = TaskEmitter.BackgroundTaskEmitter

    override fun loadTaskList(extras: Bundle): List<BackgroundTask> {

        // Both router tasks bind to whichever database DormerenDatabaseManager holds as current at
        // the moment the list is built.
        val createRouterTask = CreateRouterTask(DormerenDatabaseManager.currentDatabase)
        val createNavigationRouterTask =
            CreateNavigationRouterTask(DormerenDatabaseManager.currentDatabase)
        // The same createNavigationRouterTask instance appears both second and last, so the list
        // has six entries but only five distinct objects.
        return listOf(
            createRouterTask,
            createNavigationRouterTask,
            DownloadColorBackgroundTask(),
            PageImageDownloadTask(),
            DownloadDatabaseTask(
                DormerenTaskConstants.UPDATE_DATABASE_TASK,
                DormerenDatabaseManager
            ),
            createNavigationRouterTask
        )
    }

    override fun pickTasks(extras: Bundle): List<BackgroundTask> = loadTaskList(extras)
}
