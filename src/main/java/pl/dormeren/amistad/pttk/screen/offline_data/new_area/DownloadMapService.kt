/*
 * Configures a notification-backed background task service for map downloads, giving it its
 * channel name, notification style, emitter and task list. loadTaskList turns the start extras
 * into at most one PttkDownloadMapTask covering the chosen bounds and zoom range.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.new_area

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLngBounds
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.NotificationExecuteBackgroundTaskService
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.dormeren.amistad.pttk.R

class DownloadMapService : NotificationExecuteBackgroundTaskService() {

    /**
     * Lazy because getString needs the service's context, which is not attached yet while property
     * initializers run.
     */
    override val channelName by lazy { getString(pl.norririo.library.dormerenTranslationsLibrary.R.string.download_maps) }
    override val UPDATE_NOTIFICATION_ID = 10

    /**
     * The lambda's String argument is used as the notification channel id.
     */
    override val notificationProvider: (String) -> NotificationCompat.Builder = {
        NotificationCompat.Builder(this, it)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setSmallIcon(R.drawable.ic_cloud_download)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo_solo))
    }

    override val emitter: TaskEmitter = MapTaskEmitter

    override fun loadTaskList(extras: Bundle): List<BackgroundTask> {
        val latLngBounds: LatLngBounds =
            extras.get("offlineMapsBounds") as? LatLngBounds ?: return emptyList()

        // A missing zoom key reads as 0 and a missing PREFER_SD_CARD key reads as false.
        val zoomMin = extras.getInt("minOfflineMapsZoom")
        val zoomMax = extras.getInt("maxOfflineMapsZoom")
        val preferSdCard = extras.getBoolean("PREFER_SD_CARD")

        return listOf(PttkDownloadMapTask(latLngBounds, zoomMin, zoomMax, preferSdCard))
    }


}
