package pl.dormeren.amistad.pttk.testing

import kotlinx.coroutines.runBlocking
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication

/**
 * Waits until App (started by Robolectric for each test) has built its content database from the
 * assets, and returns its manager.
 */
fun startContentDatabase(): AbstractDatabaseManager {
    runBlocking { BaseDormerenApplication.waitUntilAppReady() }
    return BaseDormerenApplication.manager
}
