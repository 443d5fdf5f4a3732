/*
 * Adds and removes the cancel and try-again actions on a service's progress notification,
 * reposting it under the given id after each change. The cancel action is a service PendingIntent
 * whose extras carry the CANCEL task. Try-again carries every unfinished task, weighted by
 * position, plus RETRY, so the restarted service can pick and order them again. Each method edits
 * the caller's builder action list directly and finds existing actions by their localized title.
 */
package pl.norririo.framework.core.taskSystem

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import java.util.ConcurrentModificationException
import pl.norririo.framework.core.R
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.library.androidUtilsLibrary.getNotificationManager

abstract class NotificationCreatorHelper {

    protected fun createCancelButton(
        service: LifecycleService,
        builder: NotificationCompat.Builder,
        intent: Intent,
        updateNotificationId: Int
    ) {
        // An existing cancel action means nothing changes, so repeated progress updates don't
        // stack duplicate cancel buttons.
        if (builder.mActions.find { it.title == service.getString(R.string.cancel) } != null) {
            return
        }
        val bundle = Bundle()
        bundle.putServiceTask(ServiceTaskConstants.CANCEL)
        intent.putExtras(bundle)
        // A time-based action makes each intent differ from earlier ones when PendingIntents are
        // matched, so a new one is created for request code 1 instead of an older one being
        // reused.
        intent.action = System.currentTimeMillis().toString()
        val stopTaskService = PendingIntent.getService(
            service,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.addAction(
            NotificationCompat.Action(
                0,
                service.getString(R.string.cancel),
                stopTaskService
            )
        )
        service.getNotificationManager().notify(updateNotificationId, builder.build())
    }

    protected fun removeCancelButton(
        service: LifecycleService,
        builder: NotificationCompat.Builder,
        intent: Intent,
        updateNotificationId: Int
    ) {
        // Returns without reposting when there is no cancel button; a
        // ConcurrentModificationException from removing or rebuilding is caught and printed rather
        // than thrown.
        val find = builder.mActions.find { it.title == service.getString(R.string.cancel) } ?: return
        try {
            builder.mActions.remove(find)
            service.getNotificationManager().notify(updateNotificationId, builder.build())
        } catch (e: ConcurrentModificationException) {
            println("FAILED TO REMOVE CANCEL BUTTON")
            e.printStackTrace()
        }
    }

    protected fun createTryAgainButton(
        service: LifecycleService,
        tasks: List<BackgroundTask>,
        builder: NotificationCompat.Builder,
        intent: Intent,
        updateNotificationId: Int
    ) {
        // An old try-again action is dropped first, so the new one, with the current task list,
        // replaces it instead of appearing twice.
        builder.mActions.find { it.title == service.getString(R.string.try_again) }?.let { builder.mActions.remove(it) }

        val bundle = Bundle()

        // Each unfinished task is stored under its own key. Its weight falls with its list index
        // and stays above zero, so the retry runs every task again in the same order.
        tasks.forEachIndexed { index, backgroundTask ->
            bundle.putServiceTask(backgroundTask.serviceTask, tasks.size - index)
        }
        // RETRY makes onStartCommand push the retry state before it subscribes again.
        bundle.putServiceTask(ServiceTaskConstants.RETRY)
        intent.putExtras(bundle)

        // With a fixed action and request code 0, FLAG_UPDATE_CURRENT replaces the extras of an
        // earlier try-again PendingIntent with this task list.
        intent.action = "TEST"
        val stopTaskService = PendingIntent.getService(
            service,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        builder.addAction(
            NotificationCompat.Action(
                R.drawable.ic_error,
                service.getString(R.string.try_again),
                stopTaskService
            )
        )
        service.getNotificationManager().notify(updateNotificationId, builder.build())
    }
}
