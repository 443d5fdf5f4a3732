/*
 * Contract called like a function with a Context, an ActionTag and an optional Bundle, plus a hook
 * taking an activity's View and a clear flag.
 */
package pl.norririo.framework.core_dormeren_framework.navigationDrawer

import android.content.Context
import android.os.Bundle
import android.view.View

interface ProjectNavigator {
    operator fun invoke(context: Context, tag: ActionTag, bundle: Bundle? = null)
    fun initDormerenViews(context: Context, activityView: View, clear: Boolean)
}
