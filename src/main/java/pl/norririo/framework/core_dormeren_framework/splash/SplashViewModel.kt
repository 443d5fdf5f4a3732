/*
 * Decides at splash time which databases need new download tasks. Once setInitialized has been
 * called, checkDatabase fetches the remote update times in a coroutine on the io dispatcher. It
 * compares them with the stored DatabaseUpdateTime, gathers the service tasks for each stale
 * database and passes the combined list to onNewTasksResponse.
 */
package pl.norririo.framework.core_dormeren_framework.splash

import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTime
import pl.norririo.framework.core_dormeren_framework.database.UpdateTimeChecker
import pl.norririo.framework.core_dormeren_framework.tasks.ServiceTaskProvider
import pl.norririo.framework.core_dormeren_framework.update.UpdateTimeResponse
import pl.norririo.framework.core_dormeren_framework.update.networking.UpdateTimeNetworking
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel

class SplashViewModel(
    private val updateTimeNetworking: UpdateTimeNetworking,
    private val databaseUpdateTime: DatabaseUpdateTime,
    private val serviceTaskProvider: ServiceTaskProvider
) : CoroutineViewModel() {

    /**
     * Read only when a successful response arrives. If it is still null at that moment, the result
     * is dropped.
     */
    var onNewTasksResponse: ((List<Pair<ServiceTask, Int>>) -> Unit)? = null

    private var wasInitialized = false

    fun setInitialized() { wasInitialized = true }

    fun checkDatabase() {
        // Calls made before setInitialized are ignored rather than queued, so the caller must call
        // checkDatabase again after initializing.
        if (wasInitialized) checkUpdateTime()
    }

    private fun checkUpdateTime() {
        launch(DispatcherProvider.io) {
            val networkResponse = updateTimeNetworking.getUpdateTime()
            when (networkResponse) {
                is UpdateTimeResponse.Success -> {
                    val updateTimeChecker = UpdateTimeChecker()
                    val databasesToUpdate = updateTimeChecker.getDatabaseTypesToDownload(networkResponse.updateTimeModel, databaseUpdateTime)
                    // When nothing is stale the callback is not invoked at all, so receivers never
                    // get an empty list.
                    if (databasesToUpdate.isNotEmpty()) {
                        val tasks = mutableListOf<Pair<ServiceTask, Int>>()
                        databasesToUpdate
                            .forEach { database ->
                                val serviceTasks = serviceTaskProvider.getServiceTasksForDatabase(database)
                                tasks.addAll(serviceTasks)
                            }
                        // Invoked from inside the coroutine started on DispatcherProvider.io, not
                        // on the caller's thread.
                        onNewTasksResponse?.invoke(tasks)
                    }
                }
                is UpdateTimeResponse.Failure, is UpdateTimeResponse.ServerError -> Unit
            }
        }
    }

    override fun doStart() {}
}
