package pl.norririo.framework.core_database.databaseManager

import android.app.Application
import pl.norririo.framework.core_database.main.DatabaseConfiguration

/**
 * What a database manager needs to initialize: the application and the database configurations.
 */
data class DatabaseManagerInitializator(
    val app: Application,
    val databaseConfigurations: List<DatabaseConfiguration>
)
