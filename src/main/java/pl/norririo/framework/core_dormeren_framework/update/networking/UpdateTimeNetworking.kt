package pl.norririo.framework.core_dormeren_framework.update.networking

import pl.norririo.framework.core_dormeren_framework.update.UpdateTimeResponse

/**
 * Asks the server when the content database was last modified.
 */
interface UpdateTimeNetworking {
    suspend fun getUpdateTime(): UpdateTimeResponse
}
