/*
 * Shows recording progress in one notification by acting as a RecordingProgressView. The builder
 * is created once, together with its channel. Each time or state callback rebuilds the layouts
 * through the creator, reapplying the last stored changes of both kinds. It then posts again under
 * updateNotificationId, so the earlier notification is replaced. The state callback also points
 * the pause/resume button at RouteRecordingService with a PAUSE or RESUME action.
 */
package library.amistad.pl.recorder.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import library.amistad.pl.recorder.R
import library.amistad.pl.recorder.extension.toDurationStringFormat
import library.amistad.pl.recorder.recording.RouteRecordingService
import library.amistad.pl.recorder.session.SessionState
import library.amistad.pl.recorder.view.RecordingProgressView

internal class RecordingNotificationManager(
    val context: Context,
    val updateNotificationId: Int,
    val channelIdCreator: String,
    val channelName: String,
    val defaultColor: Int,
    val creator: RecordingNotificationCreator
) : RecordingProgressView {

    /**
     * Built when the object is constructed, so the channel is registered before any notify; all
     * updates reuse this builder.
     */
    val builder: NotificationCompat.Builder =
        creator.notificationProvider(createChannelId(), context)
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The last time and state changes. applyChanges starts from fresh layouts, so each update
     * applies both, or the other one's text, icons and click intent would be lost.
     */
    private var timeChanges: (NotificationView) -> Unit = {}
    private var stateChanges: (NotificationView) -> Unit = {}

    /**
     * The time is taken as seconds, as toDurationStringFormat expects; before any state change,
     * only the time text is filled.
     */
    override fun onTimeChanged(time: Long) {
        timeChanges = {
            it.expandedView.setTextViewText(R.id.timestamp_text, time.toDurationStringFormat())
            it.normalView.setTextViewText(
                R.id.timestamp_text,
                time.toDurationStringFormat()
            )
        }
        val builderChanged = creator.applyChanges(builder) { timeChanges(it); stateChanges(it) }
        // The same id is used each time, so this post replaces the earlier notification.
        manager.notify(updateNotificationId, builderChanged.build())

    }

    override fun onStateChanged(sessionState: SessionState) {
        val intentResume = Intent(context, RouteRecordingService::class.java)

        // RECORDING offers pause; every other state offers resume, with a matching icon and label.
        val actionName = if (sessionState == SessionState.RECORDING) "PAUSE" else "RESUME"
        val actionNameResource =
            if (sessionState == SessionState.RECORDING) R.drawable.ic_pause_recording else R.drawable.ic_resume_recording
        val actionNameTitle =
            if (sessionState == SessionState.RECORDING) R.string.pause_recording else R.string.resume_recording
        // The action is the only part that differs between the pause and resume intents.
        intentResume.action = actionName

        // Only the expanded view gets the clickable button; the normal view shows just its label
        // and the state icon.
        stateChanges = { notificationView ->
            notificationView.expandedView.setTextViewCompoundDrawables(
                R.id.pause_resume_button,
                actionNameResource,
                0,
                0,
                0
            )
            notificationView.expandedView.setTextViewText(
                R.id.pause_resume_button,
                context.getString(actionNameTitle)
            )
            notificationView.expandedView.setOnClickPendingIntent(
                R.id.pause_resume_button,
                PendingIntent.getService(
                    context,
                    0,
                    intentResume,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            notificationView.expandedView.setImageViewResource(
                R.id.recording_icon,
                sessionState.icon
            )
            notificationView.normalView.setImageViewResource(
                R.id.recording_icon,
                sessionState.icon
            )
            notificationView.normalView.setTextViewText(
                R.id.pause_resume_button,
                context.getString(actionNameTitle)
            )
        }
        val builderChanged = creator.applyChanges(builder) { timeChanges(it); stateChanges(it) }
        // The status-bar icon follows the state as well, and is set on the builder that
        // applyChanges returns.
        builderChanged.setSmallIcon(sessionState.icon)
        manager.notify(updateNotificationId, builderChanged.build())
    }

    /**
     * On Android O and later this registers a silent, low-importance channel with no lights or
     * vibration; below O channels do not exist and the id is returned unused.
     */
    private fun createChannelId(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = channelIdCreator
            val channel = NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_LOW)
            channel.setLightColor(defaultColor)
            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.enableLights(false)
            // Private visibility hides the content on a secure lock screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)

            return id
        } else {
            return channelIdCreator
        }
    }
}
