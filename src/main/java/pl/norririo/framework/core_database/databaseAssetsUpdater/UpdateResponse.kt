package pl.norririo.framework.core_database.databaseAssetsUpdater

import pl.norririo.framework.core_database.updater.models.UpdateTimeModel

/**
 * Result of filling the database with data: saved (with the update time, when known), failed,
 * or not needed because the data was already there.
 */
sealed class UpdateResponse {
    class Success(val timeModel: UpdateTimeModel?) : UpdateResponse()
    class Error(val throwable: Throwable? = null) : UpdateResponse()
    object NotNeeded : UpdateResponse()
}
