package pl.norririo.framework.core_database.main

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.databaseCreator.DatabaseCreator

abstract class DatabaseInterferer(val type: Type, val tag: String, val executeOnce: Boolean = true, val sequence: Int = 0) {

    companion object Memory {
        const val PREFERENCES_NAME = "database_interferer_memory"

        // Read from the current application on each use (the platform caches the preferences), so
        // they always belong to the running application.
        val context: Application get() = DatabaseApplication.application

        val preferences: SharedPreferences get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

        fun setExecuted(tag: String, executed: Boolean = true) {
            preferences.edit().putBoolean(tag, executed).apply()
        }

        fun wasExecuted(tag: String): Boolean = preferences.getBoolean(tag, false)
    }

    enum class Type {
        BEFORE_STRUCTURE_CREATED, AFTER_STRUCTURE_CREATED
    }

    open fun beforeInterfere() {}

    protected abstract fun doInterfere(creator: DatabaseCreator)

    fun interfere(creator: DatabaseCreator) {
        // Runs on every call, even when the body below is skipped.
        beforeInterfere()
        // Interferers sharing a tag share one stored flag.
        if (!executeOnce || !Memory.wasExecuted(tag)) {
            doInterfere(creator)
            // Set only after doInterfere returns, so a throw leaves the flag unset and the next
            // call retries.
            Memory.setExecuted(tag, true)
        }
    }
}
