package pl.dormeren.amistad.pttk.testing

import java.util.concurrent.Executors
import org.robolectric.RuntimeEnvironment
import pl.dormeren.amistad.pttk.settings.DatabaseSettings
import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.DatabaseInitializator
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication

/**
 * Builds the app's content database from the assets the way BaseDormerenApplication does, on a
 * worker thread (the database refuses the main one).
 */
fun startContentDatabase() {
    val application = RuntimeEnvironment.getApplication()
    BaseDormerenApplication.application = application
    DatabaseApplication.initialize(DatabaseInitializator(application, DatabaseSettings))
    val manager = DatabaseSettings.databaseManager.initialize(
        DatabaseManagerInitializator(application, DatabaseSettings.databaseConfigurations)
    )
    val executor = Executors.newSingleThreadExecutor()
    try {
        executor.submit { manager.createDatabase() }.get()
    } finally {
        executor.shutdown()
    }
}
