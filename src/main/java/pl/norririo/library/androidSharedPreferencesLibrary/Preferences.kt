package pl.norririo.library.androidSharedPreferencesLibrary

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of a settings store on [SharedPreferences]. Subclasses declare their values as properties
 * delegated to [BoolPref], [IntPref], [LongPref] or [StringPref]; each reads and writes its key.
 */
open class Preferences(val prefs: SharedPreferences) {

    /** Opens the private preferences file [name] of the application. */
    constructor(name: String, application: Context) :
        this(application.getSharedPreferences(name, Context.MODE_PRIVATE))

    /** A new editor of [prefs]; apply() or commit() it after the changes. */
    val editor: SharedPreferences.Editor
        get() = prefs.edit()

    /** A stored Boolean under [key], [defaultValue] while unset. */
    inner class BoolPref(private val key: String, private val defaultValue: Boolean) : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getBoolean(key, defaultValue)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) = editor.putBoolean(key, value).apply()
    }

    /** A stored Int under [key], [defaultValue] while unset. */
    inner class IntPref(private val key: String, private val defaultValue: Int) : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getInt(key, defaultValue)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = editor.putInt(key, value).apply()
    }

    /** A stored Long under [key], [defaultValue] while unset. */
    inner class LongPref(private val key: String, private val defaultValue: Long) : ReadWriteProperty<Any, Long> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getLong(key, defaultValue)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) = editor.putLong(key, value).apply()
    }

    /** A stored String under [key], [defaultValue] while unset. */
    inner class StringPref(private val key: String, private val defaultValue: String) : ReadWriteProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getString(key, defaultValue) ?: defaultValue
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) = editor.putString(key, value).apply()
    }
}
