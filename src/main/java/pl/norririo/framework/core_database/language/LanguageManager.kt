/*
 * Keeps the chosen language in a preference store, applies it to the passed activity and the
 * application's resources when constructed, and lets callers switch it later. Both the constructor
 * and setLanguage go through setCurrentLocale. It checks the code against the supported list,
 * records the result in the shared companion currentLocale, sets the JVM default locale, updates
 * both resource configurations and writes the code back to the preference. setLanguage also
 * publishes the locale through the shared data LiveData.
 */
package pl.norririo.framework.core_database.language

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.annotation.StringDef
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.library.androidSharedPreferencesLibrary.Preferences

class LanguageManager(activity: AppCompatActivity) : Preferences(
    PREFERENCES_NAME,
    DatabaseApplication.application.applicationContext
) {
    companion object {
        private const val PREFERENCES_NAME = "language_memory"
        private const val LOCALE_KEY = "locale_key"
        /**
         * Shared by all instances, and stays null until the first LanguageManager is built.
         */
        var currentLocale: Locale? = null

        private val mutableLocaleData = MutableLiveData<Locale>()
        val data: LiveData<Locale> = mutableLocaleData
    }

    interface Language {
        companion object {
            const val Pl = "pl"
            const val En = "en"
            const val De = "de"
            const val Cs = "cs"
            const val Fr = "fr"
            const val Ru = "ru"
            const val Sk = "sk"

            val languages = listOf(Pl, En, De, Cs, Fr, Ru, Sk)
        }
    }

    @StringDef(value = [Language.Pl, Language.En, Language.De, Language.Cs, Language.Fr, Language.Ru, Language.Sk])
    @Retention(AnnotationRetention.SOURCE)
    annotation class SupportedLanguages

    private val defaultLocale = Locale(Language.Pl)
    private val supportedLocales = Language.languages.map { Locale(it) }

    /**
     * This must stay declared above init, because init reads it along with defaultLocale and
     * supportedLocales.
     */
    private var localeFromMemory by StringPref(LOCALE_KEY, defaultLocale.language)

    init {
        setCurrentLocale(activity, Locale(localeFromMemory))
    }

    fun setLanguage(context: Context, @SupportedLanguages language: String) {
        val locale = Locale(language)
        setCurrentLocale(context, locale)
        // postValue may be called off the main thread, and observers are notified later on the
        // main thread; if several values are posted quickly, only the last one is delivered.
        mutableLocaleData.postValue(locale)
    }

    @Suppress("DEPRECATION")
    private fun setCurrentLocale(context: Context, newCurrentLocale: Locale) {
        // Unsupported languages fall back to the default locale
        val newLocale = if (supportedLocales.none { it.language == newCurrentLocale.language }) {
            // For example, Locale("es") matches none of the seven codes, so pl is applied.
            defaultLocale
        } else {
            newCurrentLocale
        }

        currentLocale = newLocale

        Locale.setDefault(newLocale)

        val config = Configuration()
        config.setLocales(LocaleList(newLocale))
        config.locale = newLocale
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        DatabaseApplication.application.applicationContext.resources.updateConfiguration(
            config,
            context.resources.displayMetrics
        )

        // A stored code that is not in the list is overwritten with pl here.
        localeFromMemory = currentLocale?.language ?: defaultLocale.language
    }


}
