package pl.dormeren.amistad.pttk.intro

/**
 * Implemented by the activity that shows LanguageDialog; told after the user picked a language.
 */
interface LanguagePort {
    fun onLanguageChanged(language: String)
}
