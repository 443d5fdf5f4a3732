package pl.norririo.library.androidUtilsLibrary

import android.content.Context

// Property form of Context.isDevelop(); apart because of the same JVM name.

/** True in a debuggable (development) build of the app. */
val Context.isDevelop: Boolean
    get() = isDevelop()
