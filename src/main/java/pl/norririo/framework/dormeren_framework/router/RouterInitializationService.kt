/*
 * Runs router creation as a foreground background-task service. defaultStart packs the
 * router-creation task key into a Bundle and starts this service. The service then builds its task
 * list from the current database. Every load returns both a basic-router task and a
 * navigation-router task. Progress is reported through RouterTaskEmitter.
 */
package pl.norririo.framework.dormeren_framework.router

import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core.staticFactories.IntentFactory
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.NotificationExecuteBackgroundTaskService
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.RouterTypePickHelper
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.backgroundTasks.CreateNavigationRouterTask
import pl.norririo.framework.dormeren_framework.backgroundTasks.CreateRouterTask

/**
 * Service responsible for creating router and navigation after update triggered. uses [CreateRouterTask] and [CreateNavigationRouterTask].
 * Uses in default mode.
 *
 * @see RouterTaskEmitter
 * @see CreateRouterTask
 * @see CreateNavigationRouterTask
 * @see NotificationExecuteBackgroundTaskService
 */
class RouterInitializationService : NotificationExecuteBackgroundTaskService() {

    companion object {

        /**
         * ControlledRouterImpl calls this when the database is switched or a router item is
         * inserted. It uses startForegroundService, so the service has to show its notification
         * soon after it starts.
         */
        fun defaultStart() {
            val bundle = Bundle().apply {
                putServiceTask(RouterTypePickHelper.CREATE_ROUTER_TASK)
            }
            ContextCompat.startForegroundService(
                BaseDormerenApplication.application,
                IntentFactory.createWithBundle(
                    BaseDormerenApplication.application,
                    RouterInitializationService::class.java,
                    bundle
                )
            )
        }
    }

    /**
     * Builds the service notification for the channel id it is given, using a black accent color
     * and this module's notification icon.
     */
    override val notificationProvider: (String) -> NotificationCompat.Builder = { channelId ->
        NotificationCompat.Builder(this, channelId)
            .setColor(ContextCompat.getColor(this, pl.norririo.framework.core_dormeren_framework.R.color.black))
            .setSmallIcon(R.drawable.notification_icon)

    }

    /**
     * Fixed notification id for this service.
     */
    override val UPDATE_NOTIFICATION_ID: Int = 1

    override val channelName: String =
        BaseDormerenApplication.getString(pl.norririo.library.translationsLibrary.R.string.update)

    override val emitter: TaskEmitter = RouterTaskEmitter

    /**
     * Extras are ignored. DormerenDatabaseManager.currentDatabase is read on each call, so both
     * tasks use whichever database is current at that moment.
     */
    override fun loadTaskList(extras: Bundle): List<BackgroundTask> {
        return listOf(
            CreateRouterTask(DormerenDatabaseManager.currentDatabase),
            CreateNavigationRouterTask(DormerenDatabaseManager.currentDatabase)
        )
    }

    /**
     * Ends this started service through stopSelf when the base class asks it to stop.
     */
    override fun stopTaskService() {
        stopSelf()
    }

}
