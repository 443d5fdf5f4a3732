/*
 * Keeps a persisted set of names under one key in the BASE_APPLICATION_PREFERENCES file and uses
 * it as a membership cache. Each write reads the stored set, edits a copy and stores it back with
 * apply, which saves asynchronously.
 */
package pl.norririo.framework.core_dormeren_framework.util

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.library.androidSharedPreferencesLibrary.Preferences

class ApplicationCache : Preferences("BASE_APPLICATION_PREFERENCES", BaseDormerenApplication.application) {
    companion object {
        const val CACHE = "BASE_APPLICATION_CACHE"
    }

    fun contains(name: String): Boolean {
        // An absent key reads as an empty set, so contains is false before any add.
        val cache = prefs.getStringSet(CACHE, HashSet())!!
        return cache.contains(name)
    }

    fun add(name: String) {
        // The set returned by getStringSet must not be modified, so a HashSet copy is edited and
        // stored instead.
        val cache = HashSet(prefs.getStringSet(CACHE, HashSet())!!)
        cache.add(name)
        editor.putStringSet(CACHE, cache).apply()
    }

    fun remove(name: String) {
        val cache = HashSet(prefs.getStringSet(CACHE, HashSet())!!)
        cache.remove(name)
        editor.putStringSet(CACHE, cache).apply()
    }

    fun clear() {
        editor.putStringSet(CACHE, setOf()).apply()
    }
}
