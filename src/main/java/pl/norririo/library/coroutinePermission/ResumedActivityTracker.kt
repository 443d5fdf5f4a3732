package pl.norririo.library.coroutinePermission

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Knows the activity in front (resumed) and tells waiting requests when an activity resumes,
 * which happens when the system permission dialog closes.
 */
internal class ResumedActivityTracker : Application.ActivityLifecycleCallbacks {

    private var resumed: WeakReference<Activity>? = null
    private val onResume = mutableListOf<(Activity) -> Unit>()

    /** The resumed activity, or null when none is in front. */
    val resumedActivity: Activity? get() = resumed?.get()

    /** Calls [listener] once, at the next resume of any activity. */
    fun doOnNextResume(listener: (Activity) -> Unit) {
        onResume += listener
    }

    /** Forgets [listener] before it is called. */
    fun remove(listener: (Activity) -> Unit) {
        onResume -= listener
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
        onResume.toList().also { onResume.clear() }.forEach { it(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed?.get() === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
