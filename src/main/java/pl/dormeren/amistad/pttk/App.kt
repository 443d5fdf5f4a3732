/*
 * Starts the app: it sets the Core identifiers, runs the base application start-up, sets crash
 * reporting and passes a location request to RouteRecorder. initKoin hands Koin the screen and
 * service modules. The file, navigation and router members are overrides that the base class can
 * ask for. onCreate keeps a fixed order: Core values first, then super.onCreate(), then the
 * Crashlytics and recorder setup.
 */
package pl.dormeren.amistad.pttk

import android.content.Context

import com.google.android.gms.location.LocationRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.koin.core.module.Module

import library.amistad.pl.recorder.RouteRecorder
import library.amistad.pl.recorder.settings.RouteRecorderSettings

import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core_dormeren_framework.configuration.AbstractApplicationSettings
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.file.FileSettings
import pl.norririo.framework.core_dormeren_framework.navigationDrawer.ProjectNavigator
import pl.norririo.framework.core_dormeren_framework.router.base.ControlledRouter
import pl.norririo.framework.dormeren_framework.router.ControlledRouterImpl
import pl.norririo.library.androidUtilsLibrary.isDevelop
import pl.norririo.library.androidUtilsLibrary.removeHTTPandHTTPS
import pl.dormeren.amistad.pttk.backgroundTasks.AppServiceModule
import pl.dormeren.amistad.pttk.base.CustomMenuListener
import pl.dormeren.amistad.pttk.screen.my_gpx.add_gpx.AddGpxModule
import pl.dormeren.amistad.pttk.screen.my_gpx.list.ListGpxModule
import pl.dormeren.amistad.pttk.settings.ApplicationSettings
import pl.dormeren.amistad.pttk.userrepository.UserRepositoryModules
import pl.dormeren.amistad.pttk.v2.userPlace.detail.UserPlaceModule
import pl.dormeren.amistad.pttk.wrongSign.WrongSignModule

class App: BaseDormerenApplication() {
    override val appSettings: AbstractApplicationSettings = ApplicationSettings

    override fun getAppFileSettings(): FileSettings = PttkFileSettings

    /**
     * PttkModule comes first, and UserRepositoryModules() is appended with +, which gives one flat
     * list of modules.
     */
    override fun initKoin(): List<Module> {
        return listOf(
            PttkModule(),
            AddGpxModule(),
            ListGpxModule(),
            AppServiceModule(),
            WrongSignModule(),
            UserPlaceModule()
        ) + UserRepositoryModules()
    }

    override fun getCoreInflaterProvider(context: Context): CoreInflater {
        return CoreInflater(context)
    }

    override fun onCreate() {
        // removeSuffix drops only one trailing slash. Both Core values are set before
        // super.onCreate(), so any work done there already sees them.
        Core.APP_ID = removeHTTPandHTTPS("https://trails-app.example/api/").removeSuffix("/")
        Core.APP_VERSION = "2.5.14"

        super.onCreate()
        // Crash collection is off while isDevelop() is true and on otherwise.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!isDevelop())

        // Updates are requested every 3000 ms but may arrive as often as every 1500 ms, at high
        // accuracy. The request is wrapped in RouteRecorderSettings and passed to
        // RouteRecorder.initialize with this application.
        LocationRequest()
            .setFastestInterval(1500)
            .setInterval(3000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).let {
                RouteRecorderSettings(
                    minimumAccuracy = 0.0f,
                    request = it
                )
            }.let {
                RouteRecorder.initialize(app = this, settings = it)
            }
    }

    override fun getDormerenNavigator(): ProjectNavigator {
        return CustomMenuListener()
    }

    /**
     * Built on first read and reused after that, because lazy keeps one instance.
     */
    override val currentControlledRouter: ControlledRouter by lazy {
        ControlledRouterImpl()
    }

}
