package pl.norririo.framework.core_dormeren_framework.settings.viewModel.database

import pl.norririo.framework.core.taskSystem.ServiceTask

/**
 * One-off actions of the database settings screen.
 */
sealed class SettingsDatabaseViewEffect {

    /**
     * Start the background service with these tasks (each with its weight) to bring the databases
     * up to date.
     */
    data class Synchronize(val serviceTasks: List<Pair<ServiceTask, Int>>) : SettingsDatabaseViewEffect()
}
