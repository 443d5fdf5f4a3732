/*
 * Loads a database's rows from bundled asset files once its schema exists. update returns an Error
 * without touching assets when the structure is not ready, and returns NotNeeded when data is
 * already ready and force is false. Otherwise it parses and saves the configured data file and
 * then the router file. Every successful save marks the database state as structure and data ready
 * and records the data-saved flag in the manager's memory under the database name. It then answers
 * Success carrying an update time read from another asset.
 */
package pl.norririo.framework.core_database.databaseAssetsUpdater

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.framework.core.read.AssetsReader
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.read.DormerenParser
import pl.norririo.framework.core_database.updater.DatabaseFetchResult
import pl.norririo.framework.core_database.updater.models.UpdateTimeModel
import pl.norririo.framework.core_database.updater.save.Saver
import pl.norririo.framework.core_database.updater.state.DatabaseState

class DatabaseAssetsUpdater(private var controlledDatabase: ControlledDatabase, context: Context) {

    private val saver = Saver(controlledDatabase)

    private val assetsReader = AssetsReader(context.assets)

    fun update(force: Boolean = false): UpdateResponse {
        return if (!controlledDatabase.currentState.structureReady) {
            val exception =
                IllegalStateException("Cannot update database if structure is not ready!")
            exception.printStackTrace()
            UpdateResponse.Error(exception)
        } else {
            if (force || !controlledDatabase.currentState.dataReady) {
                val fetchedAssets = assetsReader.read(controlledDatabase.databaseConfiguration.databaseDataFile)
                val dataResponse = parseAndSaveData(fetchedAssets)
                // A failed main file stops here, so the router file is never read and the first
                // error is returned unchanged.
                if (dataResponse is UpdateResponse.Error) return dataResponse

                // The router file is parsed and saved only after the main data file succeeds, and
                // update then returns the response of this second save.
                val fetchedAssetsFromRouter = assetsReader.read("database_router.json")
                parseAndSaveData(fetchedAssetsFromRouter)
            } else {
                UpdateResponse.NotNeeded
            }
        }
    }

    /**
     * Only a data result is saved; a structure result from the parser counts as an Error with no
     * throwable.
     */
    private fun parseAndSaveData(data: String) : UpdateResponse =
        when (val result = DormerenParser.parseIntoUpdateModel(data)) {
            is DatabaseFetchResult.DataFetchSuccess -> {
                saver.saveData(result.data)
                controlledDatabase.databaseState = DatabaseState(true, true)
                controlledDatabase.databaseManager.memory.setDatabaseDataSaved(
                    controlledDatabase.databaseConfiguration.dataBaseName, true
                )
                UpdateResponse.Success(getUpdateTimeModel())
            }
            is DatabaseFetchResult.StructureFetchSuccess -> UpdateResponse.Error()
            is DatabaseFetchResult.Error -> UpdateResponse.Error(result.throwable)
        }

    /**
     * Any failure in reading or parsing the update time asset is printed and becomes null, so a
     * Success may carry no time.
     */
    private fun getUpdateTimeModel() : UpdateTimeModel? = runCatching {
        val data = assetsReader.read("update_time.json")
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter: JsonAdapter<UpdateTimeModel> =
            moshi.adapter(UpdateTimeModel::class.java)
        adapter.fromJson(data)
    }.getOrElse { exception ->
        exception.printStackTrace()
        null
    }
}
