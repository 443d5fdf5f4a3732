package pl.norririo.framework.core_database.updater

import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.updater.state.DatabaseState

/**
 * Task states reported while the database is updated from the API, and the state of a database
 * that holds its structure and data.
 */
object DormerenDatabaseUpdater {
    val updateCheckTask = TaskState("Sprawdzanie aktualizacji bazy", 0, false, true)
    val downloadTask = TaskState("Pobieranie danych", 0, false, true)
    val updateNotNeededTask = TaskState("Baza jest aktualna", 100, true, false)
    val successState = DatabaseState(structureReady = true, dataReady = true)
}
