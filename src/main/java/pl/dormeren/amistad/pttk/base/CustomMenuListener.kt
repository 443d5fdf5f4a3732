/*
 * Wires the navigation drawer and the intro screen of an activity to screen launches.
 * initDormerenViews pairs each view it looks up with a click action, binds those pairs, then calls
 * initCustomViews, which binds the remaining drawer entries itself. Every handler casts the
 * Context to AbstractBaseActivity, so the hosting activity must be one. Views missing from the
 * layout come back null and are skipped. Intro entries first open the global map through startMap
 * and then run their action, while drawer entries run only the action.
 */
package pl.dormeren.amistad.pttk.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import pl.norririo.framework.core.extensions.putTask
import pl.norririo.framework.core.extensions.putVersion
import pl.norririo.framework.core.extensions.startWithBundle
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.base.AbstractBaseActivity
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.RouterTypePickHelper
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.MapUpdateStrategy
import pl.norririo.framework.dormeren_framework.extensions.putLatLong
import pl.norririo.framework.dormeren_framework.extensions.putMapUpdateStrategy
import pl.norririo.framework.dormeren_framework.extensions.putSlug
import pl.norririo.framework.dormeren_framework.extensions.startWithCategoryType
import pl.norririo.framework.dormeren_framework.navigationDrawer.DormerenNavigator
import pl.norririo.library.androidUtilsLibrary.openBrowser
import pl.norririo.library.androidUtilsLibrary.putTitle
import pl.norririo.library.translationsLibrary.R
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.screen.general.AboutAppActivity
import pl.dormeren.amistad.pttk.screen.listCategory.legacy.CategoryLegacyListActivity
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapFragment
import pl.dormeren.amistad.pttk.screen.offline_data.OfflineDataActivity
import pl.dormeren.amistad.pttk.screen.planner.my_trails.MyTrailsActivity
import pl.dormeren.amistad.pttk.screen.planner.place.myPlaces.MyPlacesActivity
import pl.dormeren.amistad.pttk.screen.tutorial.TutorialDialog
import pl.dormeren.amistad.pttk.screen.weather.WeatherActivity
import pl.dormeren.amistad.pttk.settings.ApplicationSettings
import pl.dormeren.amistad.pttk.settings.PttkTasks
import pl.dormeren.amistad.pttk.wrongSign.view.WrongSignActivity

/**
 * The intro activity class is taken from the application settings and handed to DormerenNavigator.
 */
class CustomMenuListener : DormerenNavigator(BaseDormerenApplication.settings.introActivityClass) {
    override fun initDormerenViews(context: Context, activityView: View, clear: Boolean) {

        // Each pair holds a view, which is null when the id is not in this layout, and the action
        // to run with the navigator's Context when that view is clicked.
        val navigationActions: MutableList<Pair<View?, (context: Context) -> Unit>> = mutableListOf()
        val introActions: MutableList<Pair<View?, (context: Context) -> Unit>> = mutableListOf()

        navigationActions += activityView.findViewById<View?>(pl.norririo.framework.dormeren_framework.R.id.drawer_about) to onAboutClick
        navigationActions += activityView.findViewById<View?>(pl.norririo.framework.dormeren_framework.R.id.drawer_events) to onEventClick
        navigationActions += activityView.findViewById<View?>(pl.norririo.framework.dormeren_framework.R.id.drawer_map) to onMapClick
        navigationActions += activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.drawer_places) to onPlaceClick
        navigationActions += activityView.findViewById<View?>(pl.norririo.framework.dormeren_framework.R.id.drawer_planner) to onPlannerClick
        navigationActions += activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.drawer_trips) to onTripClick

        // intro_about goes into the drawer list, not the intro list, so tapping it opens the about
        // screen without launching the map first.
        navigationActions += activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.intro_about) to onAboutClick
        introActions += activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.intro_map) to onMapClick
        introActions += activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.intro_places) to onPlaceClick
        introActions += activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.intro_trips) to onTripClick
        // For intro views the map is started before the paired action runs, so intro_places starts
        // GlobalMapActivity and then the place category list.
        introActions.asSequence().forEach { pair ->
            pair.first?.onClick {
                startMap(context)
                pair.second(context)
            }
        }

        navigationActions.asSequence().forEach { pair ->
            pair.first?.onClick {
                pair.second(context)
            }
        }
        // The custom drawer entries are bound after the list-based ones.
        initCustomViews(context, activityView, clear)
    }

    // Opens the global map with the trip panel, router, POI filter and segment observation tasks.
    private fun startMap(context: Context) {
        // The four tasks are added to one Bundle in this order, and the SEGMENTS update strategy
        // is set beside them. The extras reach GlobalMapActivity through the intent.
        val bundle = Bundle()
            .putTask(PttkTasks.SHOW_TRIP_PANEL_ON_START)
            .putTask(RouterTypePickHelper.PREPARE_GLOBAL_ROUTER)
            .putTask(GlobalMapTasks.ENABLE_POI_FILTER)
            .putTask(GlobalMapTasks.OBSERVE_SQL_SEGMENTS)
            .putMapUpdateStrategy(MapUpdateStrategy.SEGMENTS)
        val intent = Intent(context, GlobalMapActivity::class.java)
        intent.putExtras(bundle)
        context.startWithDefaultAnimation(intent)
    }

    /**
     * Runs the parent implementation first, then casts the context to AbstractBaseActivity, so any
     * other Context type fails here with ClassCastException. The drawer is hidden at once, and
     * most click handlers below hide it again before they navigate.
     */
    override fun initCustomViews(context: Context, activityView: View, clear: Boolean) {
        super.initCustomViews(context, activityView, clear)
        (context as AbstractBaseActivity).run {
            hideDrawer()
            activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.drawer_sign_wrong)?.onClick {
                hideDrawer()
                startSignActivity(context)
            }
            activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.drawer_weather)?.onClick {
                hideDrawer()
                // The weather screen receives the first value of
                // ApplicationSettings.baseCameraUpdateIngredients as its location.
                val bundle = Bundle().putLatLong(ApplicationSettings.baseCameraUpdateIngredients.first)
                val intent = Intent(context, WeatherActivity::class.java)
                intent.putExtras(bundle)
                context.startWithDefaultAnimation(intent)
            }
            activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.drawer_offline_data)?.onClick {
                hideDrawer()
                context.startWithDefaultAnimation(Intent(context, OfflineDataActivity::class.java))
            }
            activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.drawer_my_places)?.onClick {
                hideDrawer()
                context.startWithDefaultAnimation(Intent(context, MyPlacesActivity::class.java))
            }
            activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.drawer_my_trails)?.onClick {
                hideDrawer()
                context.startWithDefaultAnimation(Intent(context, MyTrailsActivity::class.java))
            }

            // The banner opens an external store page in the browser and, unlike the other
            // entries, leaves the drawer open.
            activityView.findViewById<View?>(pl.dormeren.amistad.pttk.R.id.app_ratunek_banner)?.onClick {
                context.openBrowser("https://play.google.com/store/apps/details?id=com.pagasolutions.emergencycall_pl&hl=pl&gl=US")
            }

            activityView.findViewById<View>(pl.dormeren.amistad.pttk.R.id.drawer_help)?.onClick {
                hideDrawer()
                // The tutorial is shown as a dialog on this activity's fragment manager under a
                // fixed tag instead of starting a new screen.
                TutorialDialog().also {
                    it.show(supportFragmentManager, "tutorial_dialog")
                }
            }
            // Recording can only be toggled from the map screen. On any other screen this tap just
            // closes the drawer.
            activityView.findViewById<View>(pl.dormeren.amistad.pttk.R.id.drawer_recording)?.onClick {
                tryToStartRecording(context)
            }
        }
    }

    /**
     * Hides the drawer, then acts only when the activity is a GlobalMapActivity. For any other
     * activity the as? cast yields null and nothing more happens. The button toggle is posted
     * through the data fragment's onViewCreatedTransmitter rather than called on the recorder
     * directly.
     */
    private fun tryToStartRecording(activity: AbstractBaseActivity) {
        activity.hideDrawer()
        (activity as? GlobalMapActivity)
            ?.run {
                dataFragment.onViewCreatedTransmitter.post<GlobalMapFragment> {
                    pttkRecorder.toggleRecordingButton()
                }
            }
    }

    private fun startSignActivity(context: AbstractBaseActivity) {
        // The title comes from a string resource and goes to WrongSignActivity inside the bundle.
        val bundle = Bundle().putTitle(context.getString(pl.dormeren.amistad.pttk.R.string.sign_wrong))
        context.startWithBundle(bundle, WrongSignActivity::class.java)
    }

    /**
     * Opens the legacy category list for trips. The it cast requires the Context to be an
     * AbstractBaseActivity.
     */
    override val onTripClick: ((Context) -> Unit) = {
        (it as AbstractBaseActivity).let { baseActivity ->
            baseActivity.hideDrawer()
            baseActivity.startWithCategoryType(CategoryType.TRIP, CategoryLegacyListActivity::class.java)
        }
    }

    /**
     * Opens the same list screen as onTripClick, but for CategoryType.PLACE.
     */
    override val onPlaceClick: ((Context) -> Unit) = {
        (it as AbstractBaseActivity).let { baseActivity ->
            baseActivity.hideDrawer()
            baseActivity.hideDrawer()
            baseActivity.startWithCategoryType(CategoryType.PLACE, CategoryLegacyListActivity::class.java)
        }
    }

    override val onMapClick: ((Context) -> Unit) = {
    }

    /**
     * Sends the about screen a translated title, a version string and the app-info slug, all
     * chained onto one bundle.
     */
    override val onAboutClick: ((Context) -> Unit) = {
        (it as AbstractBaseActivity).let { baseActivity ->
            baseActivity.hideDrawer()
            baseActivity.hideDrawer()
            val postBundle = Bundle()
            baseActivity.startWithBundle(
                postBundle
                    .putTitle(baseActivity.getString(R.string.about_application))
                    .putVersion("2.5.14")
                    .putSlug("app-info"),
                AboutAppActivity::class.java
            )
        }
    }

    override val onSettingsClick: ((Context) -> Unit) = {
    }
}
