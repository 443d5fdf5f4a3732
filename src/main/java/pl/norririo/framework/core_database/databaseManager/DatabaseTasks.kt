/*
 * Defines four fixed TaskState values for database-structure progress. Each label comes from a
 * string resource read through DatabaseApplication.application when these top-level values first
 * initialize, so the application must be set before then.
 */
package pl.norririo.framework.core_database.databaseManager

import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.R

val readingDatabaseStructureTask = TaskState(DatabaseApplication.application.getString(R.string.loading_structure), 0, false, true)
val savingDatabaseStructureTask = TaskState(DatabaseApplication.application.getString(R.string.saving_structure), 0, false, true)
/**
 * Both finishing states swap the two boolean arguments of the reading and saving states.
 */
val savingDatabaseFinishedTask = TaskState(DatabaseApplication.application.getString(R.string.saving_structure_finished), 0, true, false)
val databaseStructureIsUpToDate = TaskState(DatabaseApplication.application.getString(R.string.database_structure_up_to_date), 0, true, false)
