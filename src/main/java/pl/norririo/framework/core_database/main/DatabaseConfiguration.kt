/*
 * Bundles the settings for one database: SQLite open parameters, structure and data file names,
 * API base address, interferers and preferences name; apiBaseAddress and databaseInterferers have
 * no default and must be given.
 */
package pl.norririo.framework.core_database.main

import android.database.sqlite.SQLiteDatabase

data class DatabaseConfiguration(
        val dataBaseFactory: SQLiteDatabase.CursorFactory? = null,
        val dataBaseVersion: Int = 1,
        val groupId: Int = 1,
        val databaseId: Int = 0,
        val dataBaseName: String = "dormeren.db",
        val databaseStructureFile: String = "structure.json",
        val databaseDataFile: String = "database_dormeren.json",
        val apiBaseAddress: String,
        val databaseInterferers: List<DatabaseInterferer>,
        val preferencesName: String = "database_manager_preferences"
) {
    companion object {
        const val UPDATE_TIME_JSON_NAME = "update_time.json"
    }
}
