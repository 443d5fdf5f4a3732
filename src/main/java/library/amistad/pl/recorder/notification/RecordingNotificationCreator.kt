/*
 * Builds the recording notification from two custom layouts and rebuilds those layouts on every
 * change. notificationProvider makes a low-priority, silent builder bound to the current views.
 * applyChanges swaps in newly created views, lets the caller fill them, and attaches them again to
 * the given builder.
 */
package library.amistad.pl.recorder.notification

import android.content.Context
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import library.amistad.pl.recorder.R

internal class RecordingNotificationCreator(
    private val notificationLayoutId: Int,
    private val notificationExpandedLayoutId: Int,
    private val context: Context
) {

    private var notificationView: NotificationView

    init {
        notificationView = createNotificationView()

    }

    val notificationProvider = { id : String, context : Context -> NotificationCompat.Builder(context, id)
        .setSmallIcon(R.drawable.ic_recording)
        .setCustomContentView(notificationView.normalView)
        .setCustomBigContentView(notificationView.expandedView)
        .setSound(null)
        .setPriority(NotificationCompat.PRIORITY_LOW)}

    private fun createNotificationView()  = NotificationView(RemoteViews(context.packageName, notificationLayoutId), RemoteViews(context.packageName, notificationExpandedLayoutId))

    fun applyChanges(
        builder: NotificationCompat.Builder,
        changer: (NotificationView) -> Unit
    ): NotificationCompat.Builder {
        // New RemoteViews are made each time, so actions from earlier changes do not pile up; the
        // changer must therefore reapply all the content.
        notificationView = createNotificationView()
        changer(notificationView)
        return builder.setCustomBigContentView(notificationView.expandedView)
            .setCustomContentView(notificationView.normalView)
    }
}
