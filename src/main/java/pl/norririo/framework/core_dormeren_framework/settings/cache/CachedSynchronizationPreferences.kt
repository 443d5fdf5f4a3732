/*
 * Stores synchronization flags in the application's "SYNCHRONIZATION_PREFERENCES" preferences
 * through the Preferences base class. Each OfflineDataType keeps its own flag, and a fixed key
 * holds the Wi-Fi-only setting. Any flag never written reads as false. Writes use apply(), so they
 * are visible to later reads at once and reach disk in the background.
 */
package pl.norririo.framework.core_dormeren_framework.settings.cache

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.settings.model.OfflineDataType
import pl.norririo.library.androidSharedPreferencesLibrary.Preferences

internal class CachedSynchronizationPreferences :
    Preferences(
        "SYNCHRONIZATION_PREFERENCES",
        BaseDormerenApplication.application
    ),
    SynchronizationPreferences {

    /**
     * This key shares the file with the per-type flags, so no OfflineDataType's toString() may
     * equal it.
     */
    private val synchronizeOverWifi = "synchronizeOverWifi"

    override fun isSynchronized(offlineDataType: OfflineDataType): Boolean {
        // The key is the type's toString(), so changing that text loses previously stored values.
        val key = offlineDataType.toString()
        return prefs.getBoolean(key, false)
    }

    override fun putSynchronizeValue(offlineDataType: OfflineDataType, value: Boolean) {
        prefs.edit().putBoolean(offlineDataType.toString(), value).apply()
    }

    override fun synchronizeOverWifiOnly(): Boolean {
        return prefs.getBoolean(synchronizeOverWifi, false)
    }

    override fun putSynchronizeOverWifi(value: Boolean) {
        prefs.edit().putBoolean(synchronizeOverWifi, value).apply()
    }
}
