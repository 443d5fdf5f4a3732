/*
 * Runs background tasks in a foreground service and mirrors their progress in one notification.
 * Each start with extras brings the service to the foreground. A cancel request stops it and
 * removes the notification, and a retry request pushes a retry state. The service then subscribes
 * to the task-state emitter, so every state updates the progress, the cancel button and the text.
 * Errors push a no-internet or default error state; failed tasks that break execution leave a
 * try-again button, otherwise the service stops. One lazily built builder is shared by all updates
 * and by the companion's button helpers.
 */
package pl.norririo.framework.core.taskSystem

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION_CODES
import androidx.core.app.NotificationCompat
import io.reactivex.disposables.Disposable
import pl.norririo.framework.core.R
import pl.norririo.framework.core.extensions.getServiceTaskWeight
import pl.norririo.library.androidUtilsLibrary.getNotificationManager
import pl.norririo.library.androidUtilsLibrary.startForegroundCompat

abstract class NotificationExecuteBackgroundTaskService : ExecuteBackgroundTaskService() {

    companion object : NotificationCreatorHelper()

    /**
     * Assigning a new subscription disposes the previous one, so repeated start commands never
     * leave two subscribers updating the notification.
     */
    private var taskDisposable: Disposable? = null
        set(value) {
            field?.dispose()
            field = value
        }

    abstract val UPDATE_NOTIFICATION_ID: Int
    open val BACKGROUND_CHANNEL_ID: String = "backgroundChannelId"
    abstract val notificationProvider: (id: String) -> NotificationCompat.Builder

    open val defaultErrorTask = errorTask

    abstract val channelName: String
    /**
     * A new Intent on every read, so extras added for one button never carry into the next
     * button's intent.
     */
    private val thisIntent get() = Intent(this, this@NotificationExecuteBackgroundTaskService::class.java)

    /**
     * Built on first use, which also registers the channel; below Android O there are no channels,
     * so low priority and no sound are set on the builder instead.
     */
    private val builder by lazy {
        notificationProvider(createChannelId())
            .run {
                setOnlyAlertOnce(true)
                if (Build.VERSION.SDK_INT < VERSION_CODES.O) {
                    this.setPriority(NotificationCompat.PRIORITY_LOW)
                    this.setSound(null)
                }
                this
            }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start command without extras skips all of this and goes straight to the parent.
        intent?.extras?.let { safeExtras ->
            startForegroundCompat(
                UPDATE_NOTIFICATION_ID,
                builder.build(),
                1
            )
            // A positive CANCEL weight, set by the cancel button, stops the tasks and removes the
            // notification, returning START_NOT_STICKY without calling the parent.
            if (safeExtras.getServiceTaskWeight(ServiceTaskConstants.CANCEL) > 0) {
                stopTaskService()
                getNotificationManager().cancel(UPDATE_NOTIFICATION_ID)
                return START_NOT_STICKY
            }
            if (safeExtras.getServiceTaskWeight(ServiceTaskConstants.RETRY) > 0) {
                emitter.pushTaskState(TaskStateProvider.getRetryTask(this))
            }
            taskDisposable =
                emitter.emitter.subscribe { task -> onTaskChanged(task, builder) }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    open fun onTaskChanged(task: TaskState, builder: NotificationCompat.Builder) {
        // States not meant for the progress bar leave the notification untouched.
        if (task.showInProgressBar.not()) return
        // Indeterminate states show a spinner; others show progress as a value out of 100.
        if (task.indeterminate) builder.setProgress(
            1,
            1,
            true
        ) else builder.setProgress(100, task.progress, false)
        if (task.showCancelButton) createCancelButton(this, builder, thisIntent, UPDATE_NOTIFICATION_ID) else removeCancelButton(
            this,
            builder,
            thisIntent,
            UPDATE_NOTIFICATION_ID
        )
        ServiceLogger.log("Updating message with ${task.message}")
        // Compared by equals with a newly made no-internet state; every other state, including the
        // default error state, shows the data-update text.
        if (task == TaskStateProvider.noInternetErrorTask(this))
            builder
                .setContentText(getString(R.string.error_occurred))
        else
            builder
                .setContentText(getString(R.string.data_update))

        // Any failure while posting is caught and dropped, so it doesn't propagate out of the
        // state callback.
        try {
            getNotificationManager()
                .notify(UPDATE_NOTIFICATION_ID, builder.build())
        } catch (e: Throwable) {
            //deliberate catch
        }

    }

    override fun onSomeTasksFailed(unfinishedTasks: List<BackgroundTask>) {
        super.onSomeTasksFailed(unfinishedTasks)
        // The service stays running only when some unfinished task breaks execution on failure,
        // and then the try-again button carries all unfinished tasks.
        if (unfinishedTasks.any { it.breakExecutionIfFails }) {
            ServiceLogger.log("Error. Creating retry button")
            createTryAgainButton(this, unfinishedTasks, builder, thisIntent, UPDATE_NOTIFICATION_ID)
        } else {
            stopTaskService()
        }
    }

    /**
     * @return The corresponding id of the channel.
     */
    private fun createChannelId(): String {
        // Channels exist only from Android O; the id is returned either way so the builder can use
        // it.
        if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
            val name = channelName
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel = NotificationChannel(BACKGROUND_CHANNEL_ID, name, importance)
            notificationChannel.setSound(null, null)
            notificationChannel.enableVibration(false)
            notificationChannel.enableLights(false)
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            service.createNotificationChannel(notificationChannel)
        }
        return BACKGROUND_CHANNEL_ID
    }


    override fun takeCareOfError(task: BackgroundTask, throwable: Throwable): Boolean {
        println("ERROR OCCURED IN SERVICE $throwable")
        // The no-internet state is pushed only for a NoInternetException from a task that needs
        // internet; all other errors push defaultErrorTask, and the parent's result is returned
        // unchanged.
        if (throwable is NoInternetException && task.needsInternetConnection) {
            emitter.pushTaskState(TaskStateProvider.noInternetErrorTask(this))
        } else {
            emitter.pushTaskState(defaultErrorTask)
        }
        return super.takeCareOfError(task, throwable)
    }

    override fun stopTaskService() {
        super.stopTaskService()
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }


}
