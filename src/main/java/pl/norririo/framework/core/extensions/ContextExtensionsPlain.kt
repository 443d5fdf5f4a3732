package pl.norririo.framework.core.extensions

// Plain forms of the Context extensions in ContextExtensions.kt, for callers that pass the
// context as first argument; they share JVM names with those extensions, so they live here.

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Plain form of [Context.startWithDefaultAnimation].
 */
fun startWithDefaultAnimation(context: Context, intent: Intent) = context.startWithDefaultAnimation(intent)

/**
 * Plain form of [Context.startWithBundle].
 */
fun startWithBundle(context: Context, bundle: Bundle, activityClass: Class<*>) =
    context.startWithBundle(bundle, activityClass)
