/*
 * Binds the intro screen's and the navigation drawer's buttons to click actions and maps action
 * tags onto those same actions. Subclasses supply the intro activity class and override the action
 * lambdas, which do nothing here. initDormerenViews must be called with a view that holds the
 * buttons. Drawer clicks first rebuild the task around the intro activity and then run the action;
 * intro clicks only run the action.
 */
package pl.norririo.framework.dormeren_framework.navigationDrawer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import pl.norririo.framework.core_dormeren_framework.navigationDrawer.ActionTag
import pl.norririo.framework.core_dormeren_framework.navigationDrawer.ApplicationTags
import pl.norririo.framework.core_dormeren_framework.navigationDrawer.ProjectNavigator
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.library.viewUtilsLibrary.onClick

abstract class DormerenNavigator(private val introActivity: Class<*>) : ProjectNavigator {

//region NavigatorFunctions
    open val onAboutClick = { context: Context -> }
    /**
     * Each action defaults to doing nothing, so a subclass overrides just the sections it
     * supports; the lambda is read when a button is bound or a tag arrives.
     */
    open val onEventClick = { context: Context -> }
    open val onTripClick = { context: Context -> }
    open val onPlaceClick = { context: Context -> }
    open val onSettingsClick = { context: Context -> }
    open val onMapClick = { context: Context -> }
    open val onPlannerClick = { context: Context -> }
    /**
     * No button is bound to this action below, so only invoke with the privacy policy tag reaches
     * it.
     */
    open val onPolicyPrivacyClick = { context: Context -> }

    /**
     * Runs initCustomViews before binding anything, then pairs each looked-up view with its
     * action; clear is passed on to initCustomViews and used nowhere else here.
     */
    override fun initDormerenViews(context: Context, activityView: View, clear: Boolean) {
        initCustomViews(context, activityView, clear)
        val introAbout = activityView.findViewById<View>(R.id.intro_about) to onAboutClick
        val introMap = activityView.findViewById<View>(R.id.intro_map) to onMapClick
        val introTrips = activityView.findViewById<View>(R.id.intro_trips) to onTripClick
        val introPlaces = activityView.findViewById<View>(R.id.intro_places) to onPlaceClick
        val introSettings = activityView.findViewById<View>(R.id.intro_settings) to onSettingsClick
        val introEvent = activityView.findViewById<View>(R.id.intro_events) to onEventClick
        val introPlanner = activityView.findViewById<View>(R.id.intro_planner) to onPlannerClick

        val introViews = listOf(
            introAbout, introEvent, introMap, introPlaces,
            introPlanner, introTrips, introSettings
        )

        val drawerAbout = activityView.findViewById<View>(R.id.drawer_about) to onAboutClick
        val drawerMap = activityView.findViewById<View>(R.id.drawer_map) to onMapClick
        val drawerPlaces = activityView.findViewById<View>(R.id.drawer_places) to onPlaceClick
        val drawerPlanner = activityView.findViewById<View>(R.id.drawer_planner) to onPlannerClick
        val drawerTrips = activityView.findViewById<View>(R.id.drawer_trips) to onTripClick
        val drawerEvents = activityView.findViewById<View>(R.id.drawer_events) to onEventClick
        val drawerSettings = activityView.findViewById<View>(R.id.drawer_settings) to onSettingsClick

        val drawerViews = listOf(
            drawerAbout, drawerEvents, drawerMap, drawerPlaces,
            drawerPlanner, drawerTrips, drawerSettings
        )

        // A drawer click first clears the task back to the intro activity and then runs the
        // action, so any activity the action starts is launched after the intro one.
        drawerViews.asSequence().forEach { pair ->
            val v = pair.first
            // findViewById gives null when the layout lacks that id, and such a button is skipped,
            // so a layout may hold any subset of the buttons.
            if (v != null) {
                v.onClick {
                    clearStackStartIntro(context)
                    pair.second.invoke(context)
                }
            }
        }

        // Intro buttons run their action directly and leave the back stack untouched.
        introViews.forEach { pair ->
            pair.first?.onClick {
                pair.second.invoke(context)
            }
        }
    }
//endregion

    open fun initCustomViews(context: Context, activityView: View, clear: Boolean) {}

    /**
     * When context is an Activity, finishAffinity closes it and the activities below it that share
     * its affinity, and introActivity is then started; any other context only starts
     * introActivity.
     */
    protected open fun clearStackStartIntro(context: Context) {
        (context as? Activity)?.finishAffinity()
        context.startActivity(Intent(context, introActivity))
    }


    /**
     * Only the tag chooses the action and data is never read; the first matching branch wins, and
     * a tag that matches none does nothing.
     */
    override fun invoke(context: Context, tag: ActionTag, data: Bundle?) {
        when {
            tag == ApplicationTags.aboutAppTag -> onAboutClick(context)
            tag == DormerenTags.eventTag -> onEventClick(context)
            tag == DormerenTags.tripTag -> onTripClick(context)
            tag == DormerenTags.placeTag -> onPlaceClick(context)
            tag == DormerenTags.settingsTag -> onSettingsClick(context)
            tag == DormerenTags.mapTag -> onMapClick(context)
            tag == DormerenTags.plannerTag -> onPlannerClick(context)
            tag == ApplicationTags.policyPrivacyTag -> onPolicyPrivacyClick(context)
        }
    }


}
