package pl.norririo.framework.core_dormeren_framework.update.networking

import pl.norririo.framework.core_dormeren_framework.update.UpdateTimeResponse

/**
 * Asks the server for its content's update times.
 */
interface UpdateTimeNetworking {
    suspend fun getUpdateTime(): UpdateTimeResponse
}
