/*
 * Keeps database bookkeeping in one private SharedPreferences file. Delegated properties hold the
 * current group id, a first-run flag and a last-modified timestamp for each data area. The
 * string-keyed methods keep per-database flags and a version under keys built from the database
 * name plus a suffix. Setters write through the inherited editor with apply(), and the matching
 * queries read the inherited prefs, so a database that was never recorded reads as unsaved and at
 * version 1.
 */
package pl.norririo.framework.core_database.databaseManager

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import pl.norririo.library.androidSharedPreferencesLibrary.Preferences

class DatabaseManagerMemory(
        preferences: SharedPreferences
) : Preferences(preferences), DatabaseUpdateTime {
    /**
     * Opens the preferences file in private mode, so only this app can read these values.
     */
    constructor(application: Application) : this(application.getSharedPreferences("global_dormeren_database_manager_preferences", Context.MODE_PRIVATE))

    companion object {
        const val LAST_MODIFIED_TIME = "last_modified_time"
        const val LAST_MODIFIED_BUS_TIME = "last_modified_bus_time"
        const val LAST_MODIFIED_QUEST_TIME = "last_modified_quest_time"
        const val LAST_MODIFIED_STORE_TIME = "last_modified_store_time"
        const val LAST_MODIFIED_CONTENT_TIME = "last_modified_content_time"
        const val LAST_MODIFIED_ROUTE_TIME = "last_modified_route_time"

        const val CURRENT_GROUP_ID = "current_group_id"

        const val IS_FIRST_DATABASE = "is_first_database"

        const val IS_PLANNER_CREATED = "is_planner_created"
    }

    var currentGroupId by IntPref(key = CURRENT_GROUP_ID, defaultValue = 1)

    var isFirstDatabase by BoolPref(key = IS_FIRST_DATABASE, defaultValue = true)

    /**
     * Each timestamp reads as 0 until it is first written; these six properties implement
     * DatabaseUpdateTime.
     */
    override var lastModifiedTime by LongPref(key = LAST_MODIFIED_TIME, defaultValue = 0)
    override var lastModifiedBusTime by LongPref(key = LAST_MODIFIED_BUS_TIME, defaultValue = 0)
    override var lastModifiedQuestTime by LongPref(key = LAST_MODIFIED_QUEST_TIME, defaultValue = 0)
    override var lastModifiedStoreTime by LongPref(key = LAST_MODIFIED_STORE_TIME, defaultValue = 0)
    override var lastModifiedContentTime by LongPref(key = LAST_MODIFIED_CONTENT_TIME, defaultValue = 0)
    override var lastModifiedRouteTime by LongPref(key = LAST_MODIFIED_ROUTE_TIME, defaultValue = 0)

    @Deprecated("Check PlannerInterferer, that value may be negative event if planner is created")
    var isPlannerCreated by BoolPref(key = IS_PLANNER_CREATED, defaultValue = false)

    /**
     * For the name "bus" the flag is stored under "bus_structure"; the data and version methods
     * build "bus_data" and "bus_version" the same way.
     */
    fun setDatabaseStructureSaved(dataBaseName: String, saved: Boolean) {
        editor.putBoolean("${dataBaseName}_structure", saved).apply()
    }

    fun isDatabaseStructureSaved(dataBaseName: String) = prefs.getBoolean("${dataBaseName}_structure", false)

    fun setDatabaseDataSaved(dataBaseName: String, saved: Boolean) {
        editor.putBoolean("${dataBaseName}_data", saved).apply()
    }

    fun setDatabaseVersion(dataBaseName: String, version: Int) {
        editor.putInt("${dataBaseName}_version", version).apply()
    }

    fun isDatabaseDataSaved(dataBaseName: String) = prefs.getBoolean("${dataBaseName}_data", false)

    /**
     * With no stored version the stored value counts as 1, so a version of 1 matches before
     * setDatabaseVersion is ever called.
     */
    fun isLatestDatabaseStructure(dataBaseName: String, dataBaseVersion: Int) = dataBaseVersion == prefs.getInt("${dataBaseName}_version", 1)
}
