/*
 * Tells the database framework which router settings, database manager and remote databases to
 * use. It registers one configuration, with database id 51, whose API base address passes through
 * ServerSettings.address. That configuration carries PlannerInterferer as its only interferer,
 * held in a mutable list. The router settings come from RouterSettings, so segment colors and line
 * style are set there, not here.
 */
package pl.dormeren.amistad.pttk.settings

import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.interferer.PlannerInterferer

object DatabaseSettings : AbstractDatabaseSettings() {
    override val routerSettings: AbstractRouterSettings = RouterSettings
    override val databaseConfigurations: List<DatabaseConfiguration> = listOf(
        DatabaseConfiguration(
            databaseId = 51,
            apiBaseAddress = ServerSettings.address("https://trails.region.example/"),
            databaseInterferers = mutableListOf<DatabaseInterferer>(
                PlannerInterferer,
            )
        )
    )

    override val databaseManager: AbstractDatabaseManager = DormerenDatabaseManager

    override val reversedDurationEnabled: Boolean = true
}
