package pl.norririo.library.androidUtilsLibrary

import android.os.Bundle

/** Bundle key of the screen title. */
const val BUNDLE_TITLE = "TITLE"

/** Bundle key of the address a screen shows. */
const val BUNDLE_URL = "URL"

/** Puts the screen [title]; returns this bundle. */
fun Bundle.putTitle(title: String): Bundle = apply { putString(BUNDLE_TITLE, title) }

/** The screen title, or "" when none was put. */
fun Bundle.getTitle(): String = getString(BUNDLE_TITLE) ?: ""

/** The address put under [BUNDLE_URL], or "" when none was put. */
fun Bundle.getURL(): String = getString(BUNDLE_URL) ?: ""
