package pl.norririo.framework.core_dormeren_framework.settings.offlineData

import pl.norririo.framework.core_dormeren_framework.settings.model.OfflineDataType

/**
 * Measures the offline data of one type on the device. The loads may block, so callers run them
 * off the main thread.
 */
interface OfflineDataProvider {

    val offlineDataType: OfflineDataType

    /** The space the data takes on the device, in MB. */
    suspend fun loadSizeInMB(): Double

    /** How many of the data's files are already on the device. */
    suspend fun loadCachedFilesSize(): Int

    /** How many files the data has in all. */
    suspend fun loadTotalFilesSize(): Int
}
