/*
 * Shows planner confirmation snackbars for added and removed items. When no view is given, the
 * snackbar is anchored to the activity content view, which needs the context to be an Activity;
 * otherwise it is anchored to the given view. Both paths share setAndGetSnackbar for colors and
 * translucency and show LENGTH_LONG messages.
 */
package pl.norririo.framework.dormeren_framework.planner

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.dormerenTranslationsLibrary.R as dormerenTranslationsLibraryR
import pl.norririo.library.translationsLibrary.R as translationsLibraryR

class PlannerSnackbar(
    private val context: Context,
    private val view: View? = null
) {

    /**
     * startPlanner runs only when the user taps the see action; with setAction false it is never
     * called.
     */
    fun showAdded(
        textColor: Int = context.loadColor(R.color.white),
        backgroundColor: Int = context.loadColor(R.color.colorPrimary),
        setAction: Boolean = true,
        startPlanner: () -> Unit
    ) {
        // Both branches build the same message and action and differ only in which prepareSnackbar
        // overload picks the anchor view.
        if (view == null) {
            val snackbar =
                prepareSnackbar(dormerenTranslationsLibraryR.string.added_to_the_planer, textColor, backgroundColor)
            if (setAction)
                snackbar.setAction(context.getString(translationsLibraryR.string.see)) {
                    startPlanner()
                }
            snackbar.show()
        } else {
            val snackbar = prepareSnackbar(
                dormerenTranslationsLibraryR.string.added_to_the_planer,
                view,
                textColor,
                backgroundColor
            )
            if (setAction)
                snackbar.setAction(context.getString(translationsLibraryR.string.see)) {
                    startPlanner()
                }
            snackbar.show()
        }
    }

    /**
     * No action is attached to the removed message, only the text and colors.
     */
    fun showRemoved(
        textColor: Int = context.loadColor(R.color.white),
        backgroundColor: Int = context.loadColor(R.color.colorPrimary)
    ) {
        if (view == null) {
            prepareSnackbar(dormerenTranslationsLibraryR.string.removed_from_planner, textColor, backgroundColor).show()
        } else {
            prepareSnackbar(dormerenTranslationsLibraryR.string.removed_from_planner, view, textColor, backgroundColor).show()
        }
    }

    /**
     * Casts context to Activity, so a context that is not an Activity throws ClassCastException;
     * android.R.id.content is the root of the activity's layout.
     */
    fun prepareSnackbar(text: Int, textColor: Int, backgroundColor: Int): Snackbar =
        (context as Activity).findViewById<View>(android.R.id.content).let { view ->
            val snackbar = Snackbar.make(
                view,
                context.getString(text),
                Snackbar.LENGTH_LONG
            )
            setAndGetSnackbar(snackbar, textColor, backgroundColor)
        }

    fun prepareSnackbar(
        text: Int,
        view: View,
        textColor: Int,
        backgroundColor: Int
    ): Snackbar {
        val snackbar = Snackbar.make(
            view,
            context.getString(text),
            Snackbar.LENGTH_LONG
        )
        return setAndGetSnackbar(snackbar, textColor, backgroundColor)
    }

    /**
     * textColor styles only the action button text, and the message text keeps its default color;
     * alpha 0.9 makes the bar slightly see-through.
     */
    private fun setAndGetSnackbar(
        snackbar: Snackbar,
        textColor: Int,
        backgroundColor: Int
    ): Snackbar {
        snackbar.setActionTextColor(textColor)
        snackbar.view.apply {
            setBackgroundColor(backgroundColor)
            alpha = 0.9f
        }
        return snackbar
    }

}
