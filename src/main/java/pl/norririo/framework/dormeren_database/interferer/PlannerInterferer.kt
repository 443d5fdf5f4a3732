/*
 * Saves the planner structure from a bundled JSON asset into the database after the base structure
 * has been created, and is set to run once. beforeInterfere checks the manager's memory first, and
 * if the planner already exists it records this interferer's tag as executed. doInterfere reads
 * the asset, parses it with DormerenParser and hands any resulting structure to the
 * DatabaseCreator.
 */
package pl.norririo.framework.dormeren_database.interferer

import pl.norririo.framework.core.read.AssetsReader
import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.databaseCreator.DatabaseCreator
import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.framework.core_database.read.DormerenParser
import pl.norririo.framework.core_database.updater.DatabaseFetchResult
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager

object PlannerInterferer : DatabaseInterferer(
    type = DatabaseInterferer.Type.AFTER_STRUCTURE_CREATED,
    tag = "planner_interferer_tag",
    executeOnce = true
) {

    const val PLANNER_SQL_FILE_NAME = "planner.json"

    override fun beforeInterfere() {
        // Skip interfering when the planner structure already exists
        if(DormerenDatabaseManager.memory.isPlannerCreated){
            DatabaseInterferer.Memory.setExecuted(tag, true)
        }
    }

    override fun doInterfere(creator: DatabaseCreator) {
        val assetsReader = AssetsReader(DatabaseApplication.application.assets)
        // The asset holds JSON that DormerenParser turns into a structure.
        val json = assetsReader.read(PLANNER_SQL_FILE_NAME)

        // Only a StructureFetchSuccess is saved. An Error or DataFetchSuccess is dropped without
        // any exception, so a bad asset leaves no planner structure and gives no signal.
        when(val data = DormerenParser.parseToStructure(json)){
            is DatabaseFetchResult.StructureFetchSuccess -> {
                creator.saveStructure(data.structure)
            }
            is DatabaseFetchResult.Error,
            is DatabaseFetchResult.DataFetchSuccess -> {
                // nothing to save
            }
        }

    }
}
