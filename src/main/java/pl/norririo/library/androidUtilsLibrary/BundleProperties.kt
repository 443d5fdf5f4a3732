package pl.norririo.library.androidUtilsLibrary

import android.os.Bundle

// Property forms of Bundles.kt; apart because their getters have the same JVM names.

/** The screen title, or "" when none was put. */
val Bundle.title: String
    get() = getTitle()

/** The address put under [BUNDLE_URL], or "" when none was put. */
val Bundle.URL: String
    get() = getURL()
