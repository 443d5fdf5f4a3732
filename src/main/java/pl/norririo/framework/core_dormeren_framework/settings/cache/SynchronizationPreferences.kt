package pl.norririo.framework.core_dormeren_framework.settings.cache

import pl.norririo.framework.core_dormeren_framework.settings.model.OfflineDataType

/**
 * Which kinds of offline data the user keeps synchronised, and whether only over Wi-Fi.
 */
interface SynchronizationPreferences {
    fun isSynchronized(offlineDataType: OfflineDataType): Boolean
    fun putSynchronizeValue(offlineDataType: OfflineDataType, value: Boolean)
    fun synchronizeOverWifiOnly(): Boolean
    fun putSynchronizeOverWifi(value: Boolean)
}
