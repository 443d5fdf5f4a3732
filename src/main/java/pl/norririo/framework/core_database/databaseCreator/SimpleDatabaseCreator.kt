/*
 * Builds the database schema from an asset of SQL statements and keeps the flags in
 * DatabaseManagerMemory in step with it. updateStructureFromAssets runs BEFORE_STRUCTURE_CREATED
 * interferers first, then either rebuilds the schema or reuses the recorded one. Both successful
 * paths run AFTER_STRUCTURE_CREATED interferers before returning a DatabaseState. Interferers
 * receive this creator, so they can call saveStructure themselves.
 */
package pl.norririo.framework.core_database.databaseCreator

import android.app.Application
import pl.norririo.framework.core.read.AssetsReader
import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerMemory
import pl.norririo.framework.core_database.databaseUtils.transaction
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.framework.core_database.main.DormerenDatabaseHelper
import pl.norririo.framework.core_database.read.DormerenParser
import pl.norririo.framework.core_database.updater.DatabaseFetchResult
import pl.norririo.framework.core_database.updater.state.DatabaseState

class SimpleDatabaseCreator(
    private val databaseConfiguration: DatabaseConfiguration,
    private val dormerenDatabaseHelper: DormerenDatabaseHelper,
    application: Application
) : DatabaseCreator {

    private val memory = DatabaseManagerMemory(application)

    fun updateStructureFromAssets(
        fileName: String = databaseConfiguration.databaseStructureFile,
        force: Boolean = false
    ): DatabaseState {
        executeInterferers(DatabaseInterferer.Type.BEFORE_STRUCTURE_CREATED)
        // The schema is rebuilt when forced, when no structure is recorded for this name, or when
        // memory does not report the configured version as the latest.
        if (force || !memory.isDatabaseStructureSaved(databaseConfiguration.dataBaseName) ||
            !memory.isLatestDatabaseStructure(
                databaseConfiguration.dataBaseName,
                databaseConfiguration.dataBaseVersion
            )
        ) {
            // Assets come from DatabaseApplication.application, not from the application given to
            // the constructor.
            val assetsFetcher =
                AssetsReader(DatabaseApplication.application.assets)
            val fetchedAssets = assetsFetcher.read(fileName)
            return when (val result = DormerenParser.parseToStructure(fetchedAssets)) {
                is DatabaseFetchResult.StructureFetchSuccess -> {
                    saveStructure(result.structure)
                    memory.setDatabaseStructureSaved(databaseConfiguration.dataBaseName, true)
                    // A new schema makes any saved data stale, so the data flag is cleared, the
                    // returned state has data not ready and the last modified time is reset to 0.
                    memory.setDatabaseDataSaved(databaseConfiguration.dataBaseName, false)
                    memory.setDatabaseVersion(
                        databaseConfiguration.dataBaseName,
                        databaseConfiguration.dataBaseVersion
                    )
                    memory.lastModifiedTime = 0L
                    executeInterferers(DatabaseInterferer.Type.AFTER_STRUCTURE_CREATED)
                    DatabaseState(true, false)
                }
                is DatabaseFetchResult.DataFetchSuccess -> {
                    // The structure parser is not expected to return a data result, so that case
                    // throws instead of returning a state.
                    throw IllegalStateException("Parse result has to be either StructureFetchSuccess or Error")
                }
                is DatabaseFetchResult.Error -> {
                    // A parse failure clears both flags, so the next call rebuilds regardless of
                    // the stored version.
                    memory.setDatabaseStructureSaved(databaseConfiguration.dataBaseName, false)
                    memory.setDatabaseDataSaved(databaseConfiguration.dataBaseName, false)
                    DatabaseState(false, false)
                }
            }
        } else {
            executeInterferers(DatabaseInterferer.Type.AFTER_STRUCTURE_CREATED)
            return DatabaseState(
                true,
                memory.isDatabaseDataSaved(databaseConfiguration.dataBaseName)
            )
        }
    }

    private fun executeInterferers(type: DatabaseInterferer.Type) {
        val list = databaseConfiguration.databaseInterferers.filter {
            it.type == type
        }.toMutableList()
        // Interferers run in ascending sequence; a single match needs no sort.
        if (list.size > 1) {
            list.sortBy { it.sequence }
        }
        list.forEach {
            it.interfere(this)
        }
    }

    override fun saveStructure(structure: List<String>) {
        // The worker thread check runs first, then statements execute in list order inside the
        // writable database's transaction helper.
        dormerenDatabaseHelper.checkIfOnWorkerThread()
        dormerenDatabaseHelper.writableDatabase.transaction {
            structure.forEach {
                execSQL(it)
            }
        }
    }
}
