package pl.norririo.library.androidUtilsLibrary

import android.content.Context
import android.content.pm.ApplicationInfo

/** True in a debuggable (development) build of the app. */
fun Context.isDevelop(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
