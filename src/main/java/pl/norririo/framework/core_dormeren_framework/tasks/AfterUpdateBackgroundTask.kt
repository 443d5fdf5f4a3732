/*
 * Base class for background tasks that run only after their database has changed. execute forwards
 * to the inherited BackgroundTask behaviour only when the given database manager reports
 * wasUpdated.
 */
package pl.norririo.framework.core_dormeren_framework.tasks

import java.io.IOException
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager

abstract class AfterUpdateBackgroundTask(
    val databaseManager: AbstractDatabaseManager,
    serviceTask: ServiceTask,
    breakExecutionIfFails: Boolean = false,
    canBeCancelled: Boolean = true,
    showOnNotification: Boolean = true,
    needsInternetConnection: Boolean = false,
    executeAfterUpdate: Boolean = false,
) : BackgroundTask(serviceTask, breakExecutionIfFails, canBeCancelled, showOnNotification, needsInternetConnection, executeAfterUpdate = executeAfterUpdate) {

    @Throws(IOException::class)
    override fun execute(
        taskStateReceiver: (TaskState) -> Unit,
        errorReceiver: (TaskServiceState.ERROR) -> Unit
    ) {
        // When wasUpdated is false, the method returns without calling either receiver. Callers
        // then get no state or error report for the skipped task.
        if (databaseManager.wasUpdated) super.execute(taskStateReceiver, errorReceiver)
    }
}
