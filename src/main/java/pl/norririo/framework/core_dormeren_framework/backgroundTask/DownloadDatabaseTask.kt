/*
 * Runs a full database download as a background task. It builds a Retrofit client for the
 * manager's base URL with two-minute read and connect timeouts, then lets the manager update from
 * the API, passing progress states to the receiver.
 */
package pl.norririo.framework.core_dormeren_framework.backgroundTask

import java.util.concurrent.TimeUnit

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.staticFactory.createDefaultRetrofit

class DownloadDatabaseTask(
    serviceTask: ServiceTask,
    val databaseManager: AbstractDatabaseManager
) :
    BackgroundTask(serviceTask, true, false, true, true) {

    override fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        // The lambda configures the client builder before the Retrofit instance is created.
        val retrofit = createDefaultRetrofit(databaseManager.baseUrl) {
            it.readTimeout(2, TimeUnit.MINUTES)
            it.connectTimeout(2, TimeUnit.MINUTES)
        }
        databaseManager.updateFromApi(receiver, retrofit)
    }
}
