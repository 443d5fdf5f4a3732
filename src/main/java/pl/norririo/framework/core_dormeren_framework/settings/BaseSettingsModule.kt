/*
 * Builds a Koin module with three singletons: the Retrofit-backed update-time client, whose
 * dependency the container resolves, the database update-time store, and the synchronization
 * preferences. Calling the object through invoke() returns this same module.
 */
package pl.norririo.framework.core_dormeren_framework.settings

import org.koin.dsl.module

import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTime
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.settings.cache.CachedSynchronizationPreferences
import pl.norririo.framework.core_dormeren_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_dormeren_framework.update.networking.RetrofitUpdateTimeNetworking
import pl.norririo.framework.core_dormeren_framework.update.networking.UpdateTimeNetworking

object BaseSettingsModule {
    operator fun invoke() = baseSettingsNetworkModule

    val baseSettingsNetworkModule = module {
        single<UpdateTimeNetworking> {
            RetrofitUpdateTimeNetworking(get())
        }
        single<DatabaseUpdateTime> {
            // Requires the application manager's memory to implement DatabaseUpdateTime; otherwise
            // resolving this singleton throws ClassCastException.
            BaseDormerenApplication.manager.memory as DatabaseUpdateTime
        }
        single<SynchronizationPreferences> {
            CachedSynchronizationPreferences()
        }
    }
}
