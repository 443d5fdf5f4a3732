package pl.norririo.framework.core_dormeren_framework.settings.viewModel.offlineData

import pl.norririo.framework.core.taskSystem.ServiceTask

/**
 * One-off actions of an offline data module.
 */
sealed class OfflineDataViewEffect {

    /**
     * Start the background service with these tasks (each with its weight) to download the data.
     */
    data class Synchronize(val serviceTasks: List<Pair<ServiceTask, Int>>) : OfflineDataViewEffect()

    /**
     * A task of the background service failed for lack of an internet connection.
     */
    object NoInternetError : OfflineDataViewEffect()
}
