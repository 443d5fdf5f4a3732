/*
 * Picks one DatabaseConfiguration by the group id stored in DatabaseManagerMemory, opens a
 * ControlledDatabase for it on demand, and runs an update from a remote API. initialize must run
 * first, since currentDatabase, memory and baseUrl all read the application or the configuration
 * it sets. updateFromApi asks a subclass for the remote update time and lets compareTime decide
 * whether to download. It then saves the data with progress sent to taskReceiver, stores the time,
 * marks the database complete and calls notifyDatabaseUpdated.
 */
package pl.norririo.framework.core_database.databaseManager

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import pl.norririo.framework.core.configuration.ModulesInitializator
import pl.norririo.framework.core.extensions.executeAsResponseModel
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_database.updater.DormerenDatabaseUpdater
import pl.norririo.framework.core_database.updater.models.UpdateModel
import pl.norririo.framework.core_database.updater.models.UpdateTimeModel
import pl.norririo.framework.core_database.updater.save.Saver
import pl.norririo.library.state.ResponseModel
import retrofit2.Call
import retrofit2.Retrofit

abstract class AbstractDatabaseManager(scope: CoroutineScope) :
    ModulesInitializator<DatabaseManagerInitializator> {

    lateinit var application: Application

    lateinit var configurations: List<DatabaseConfiguration>

    private lateinit var foundDatabase: DatabaseConfiguration

    /**
     * Set to true only by setCompletedState and never reset here.
     */
    var wasUpdated = false

    private var nullableCurrentDatabase: ControlledDatabase? = null

    override fun initialize(initializator: DatabaseManagerInitializator): AbstractDatabaseManager {
        application = initializator.app
        configurations = initializator.databaseConfigurations
        // The first configuration whose groupId equals the stored group id wins; if none matches
        // it throws, leaving foundDatabase unset.
        foundDatabase = configurations.firstOrNull {
            it.groupId == memory.currentGroupId
        } ?: throw RuntimeException(
            "Inconsistent in database configurations (check DatabaseConfiguration list from DormerenApplication)"
        )
        return this
    }

    /**
     * Built once from foundDatabase and cached; createDatabase replaces the cached instance.
     */
    val currentDatabase: ControlledDatabase get() {
        return nullableCurrentDatabase ?: prepareDatabase(foundDatabase).also {
            nullableCurrentDatabase = it
        }
    }

    fun createDatabase() {
        nullableCurrentDatabase = prepareDatabase(foundDatabase)
    }

    /**
     * Only the stored id changes; foundDatabase, the cached database and an already computed
     * baseUrl keep the old group until initialize and createDatabase run again.
     */
    fun switchDatabaseGroup(groupId: Int) {
        memory.currentGroupId = groupId
    }

    private fun addSuffixToName(dataBaseName: String, suffix: String): String {
        // Example: "dormeren.db" with suffix "1" gives "dormeren1.db", and "dormeren" gives the
        // same result.
        val name = if (dataBaseName.endsWith(".db")) dataBaseName.replace(".db", "") else dataBaseName
        return "$name${suffix}.db"
    }

    /**
     * Opens the configuration under a name with suffix 1, so a configured "dormeren.db" is used as
     * "dormeren1.db".
     */
    private fun prepareDatabase(foundDatabase: DatabaseConfiguration): ControlledDatabase {
        val updatedDbName =
            foundDatabase.copy(dataBaseName = addSuffixToName(foundDatabase.dataBaseName, "1"))
        return createDatabase(updatedDbName)
    }

    private fun createDatabase(foundConfiguration: DatabaseConfiguration): ControlledDatabase {
        return ControlledDatabase(foundConfiguration, this, application)
    }

    val lastUpdateTime get() = memory.lastModifiedTime

    val memory: DatabaseManagerMemory by lazy {
        DatabaseManagerMemory(application)
    }

    /**
     * Indexes configurations by group id minus one, so group 2 uses configurations[1]; the address
     * is computed once and kept.
     */
    val baseUrl: String by lazy {
        configurations[memory.currentGroupId - 1].apiBaseAddress
    }

    fun updateFromApi(taskReceiver: (TaskState) -> Unit, retrofit: Retrofit) : Boolean {
        taskReceiver(DormerenDatabaseUpdater.updateCheckTask)
        val saver = Saver(currentDatabase)
        // InProgress gives false and Failure rethrows its error, so callers must handle
        // exceptions.
        return when (val responseModel = fetchUpdateTime(retrofit).executeAsResponseModel()) {
            is ResponseModel.InProgress -> false
            is ResponseModel.Failure -> throw responseModel.error
            is ResponseModel.Success -> {
                updateDatabase(taskReceiver, responseModel.data, saver, retrofit)
            }
        }
    }

    private fun updateDatabase(
        taskReceiver: (TaskState) -> Unit,
        data: UpdateTimeModel,
        saver: Saver,
        retrofit: Retrofit
    ): Boolean {
        // compareTime returning true means a download is needed; true is returned even when the
        // fetch is InProgress and nothing is saved.
        return if (compareTime(data)) {
            taskReceiver(DormerenDatabaseUpdater.downloadTask)
            val task = fetchData(retrofit).executeAsResponseModel()
            when (task) {
                is ResponseModel.Failure -> throw task.error
                is ResponseModel.InProgress -> Unit
                is ResponseModel.Success -> {
                    // The update time is saved and the flags set only after saveData returns, so
                    // the stored time follows the saved data.
                    saver.saveData(task.data, true, taskReceiver)
                    saveUpdateTime(data)
                    setCompletedState()
                    notifyDatabaseUpdated()
                }
            }
            true
        } else {
            false
        }.also {
            // updateNotNeededTask is sent only when compareTime said no download was needed.
            if (!it) taskReceiver(DormerenDatabaseUpdater.updateNotNeededTask)
        }
    }

    private fun setCompletedState() {
        memory.setDatabaseDataSaved(currentDatabase.databaseConfiguration.dataBaseName, true)
        memory.setDatabaseStructureSaved(
            currentDatabase.databaseConfiguration.dataBaseName,
            true
        )
        // Both memory flags and the in-memory state are set, so later checks see data and
        // structure as saved.
        currentDatabase.databaseState = DormerenDatabaseUpdater.successState
        wasUpdated = true
    }

    /**
     * Subclasses supply the remote calls, the time comparison, the storing of the update time and
     * the notification.
     */
    abstract fun fetchUpdateTime(retrofit: Retrofit): Call<UpdateTimeModel>

    abstract fun compareTime(timeModel: UpdateTimeModel): Boolean

    abstract fun notifyDatabaseUpdated()

    abstract fun saveUpdateTime(timeModel: UpdateTimeModel)

    abstract fun fetchData(retrofit: Retrofit): Call<List<UpdateModel>>
}
