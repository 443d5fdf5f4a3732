package pl.norririo.framework.core_database

import android.app.Application
import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings

/**
 * What [DatabaseApplication.initialize] needs: the application and its database settings.
 */
data class DatabaseInitializator(
    val application: Application,
    val settings: AbstractDatabaseSettings
)
