/*
 * Supplies the hooks AbstractDatabaseManager uses: Retrofit calls for the update time and the
 * data, a check of four stored timestamps against the server's, storing them, and announcing a
 * finished update.
 */
package pl.norririo.framework.dormeren_database

import kotlinx.coroutines.GlobalScope
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.updateService.UpdateFinishedGateway
import pl.norririo.framework.core_database.updater.models.UpdateModel
import pl.norririo.framework.core_database.updater.models.UpdateTimeModel
import pl.norririo.framework.dormeren_database.network.UpdateApi
import retrofit2.Call
import retrofit2.Retrofit

object DormerenDatabaseManager :
    AbstractDatabaseManager(scope = GlobalScope) {

    const val name = "DormerenDatabaseManager"

    /**
     * Builds a new UpdateApi proxy on each call.
     */
    override fun fetchUpdateTime(retrofit: Retrofit): Call<UpdateTimeModel> =
        retrofit.create(UpdateApi::class.java).fetchLastUpdateTime()

    override fun fetchData(retrofit: Retrofit): Call<List<UpdateModel>> =
        retrofit.create(UpdateApi::class.java).fetchData()

    /**
     * True when any one of the four times differs; a null from the server counts as 0, so null
     * against a stored 0 is no change.
     */
    override fun compareTime(timeModel: UpdateTimeModel): Boolean {
        return (timeModel.lastModifiedTime ?: 0L) != memory.lastModifiedTime ||
                (timeModel.lastModifiedStoreTime ?: 0L) != memory.lastModifiedStoreTime ||
                (timeModel.lastModifiedContentTime ?: 0L) != memory.lastModifiedContentTime ||
                (timeModel.lastModifiedRouteTime ?: 0L) != memory.lastModifiedRouteTime
    }

    /**
     * Nulls are stored as 0, matching compareTime, so the same response fetched again compares as
     * unchanged.
     */
    override fun saveUpdateTime(timeModel: UpdateTimeModel) {
        memory.lastModifiedTime = timeModel.lastModifiedTime ?: 0
        memory.lastModifiedStoreTime = timeModel.lastModifiedStoreTime ?: 0
        memory.lastModifiedContentTime = timeModel.lastModifiedContentTime ?: 0
        memory.lastModifiedRouteTime = timeModel.lastModifiedRouteTime ?: 0L

    }

    /**
     * Sends "action_update_finished" first, then "action_database_switched", which is the value
     * RxViewModel turns into onDatabaseChange.
     */
    override fun notifyDatabaseUpdated() {
        UpdateFinishedGateway.pushNewUpdateResult("action_update_finished")
        UpdateFinishedGateway.pushNewUpdateResult("action_database_switched")
    }


}
