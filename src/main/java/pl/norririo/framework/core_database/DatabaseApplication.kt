package pl.norririo.framework.core_database

import android.app.Application
import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings

/**
 * Process-wide access point of the content database layer: the application and the database
 * settings, set once at start by [initialize] before any database is opened.
 */
object DatabaseApplication {

    lateinit var application: Application

    lateinit var settings: AbstractDatabaseSettings

    fun initialize(initializator: DatabaseInitializator) {
        application = initializator.application
        settings = initializator.settings
    }
}
