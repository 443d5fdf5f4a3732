package pl.norririo.framework.core_database.configuration

import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.main.DatabaseConfiguration

/**
 * Database settings of an app: its databases, their manager and router, and the optional
 * columns that the SQL builders select (all off unless the app turns them on).
 */
abstract class AbstractDatabaseSettings {
    abstract val routerSettings: AbstractRouterSettings
    abstract val databaseConfigurations: List<DatabaseConfiguration>
    abstract val databaseManager: AbstractDatabaseManager

    open val reversedDurationEnabled: Boolean = false
    open val itemCategoryMarkerEnabled: Boolean = false
    open val publicAppEnabled: Boolean = false
    open val multimediaDataEnabled: Boolean = false
    open val multimediaRoleEnabled: Boolean = false
    open val multimediaTranslationEnabled: Boolean = false
    open val multimediaContentEnabled: Boolean = false
}
