/*
 * Sets up app-wide state when the process starts. onCreate starts Koin, or adds to a running Koin,
 * using the built-in modules and the subclass's modules. It then points RxAndroid's main-thread
 * scheduler at the main looper and fills the companion's lateinit fields from the abstract members
 * a subclass supplies. It initializes the database managers synchronously, then launches a
 * background job that creates the databases and sets up push. Other code reads the companion
 * statics directly, so they are usable only after onCreate has assigned them, and code that needs
 * the databases should first suspend on waitUntilAppReady.
 */
package pl.norririo.framework.core_dormeren_framework.configuration

import android.app.Application
import android.content.Context
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import library.admistad.pl.map_library.CameraUpdate.CameraUpdateCreator
import library.admistad.pl.map_library.CameraUpdate.SafeCameraUpdate
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.module.Module
import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.DatabaseInitializator
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_dormeren_framework.file.FileSettings
import pl.norririo.framework.core_dormeren_framework.imageManager.ImageManager
import pl.norririo.framework.core_dormeren_framework.logger.DormerenLogger
import pl.norririo.framework.core_dormeren_framework.navigationDrawer.ProjectNavigator
import pl.norririo.framework.core_dormeren_framework.networking.NetworkingModule
import pl.norririo.framework.core_dormeren_framework.qr_codes.EmptyQrListener
import pl.norririo.framework.core_dormeren_framework.qr_codes.QrListener
import pl.norririo.framework.core_dormeren_framework.router.base.ControlledRouter
import pl.norririo.framework.core_dormeren_framework.settings.BaseSettingsModule
import pl.norririo.framework.core_dormeren_framework.splash.SplashModule
import pl.norririo.framework.core_dormeren_framework.util.ApplicationCache
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.viewUtilsLibrary.loadColor
import pelrenex.client.PushSettings

abstract class BaseDormerenApplication :  Application() {
    abstract fun getCoreInflaterProvider(context: Context): CoreInflater
    abstract val currentControlledRouter: ControlledRouter
    abstract fun getDormerenNavigator(): ProjectNavigator
    protected abstract val appSettings: AbstractApplicationSettings
    protected abstract fun getAppFileSettings(): FileSettings
    abstract fun initKoin(): List<Module>
    /**
     * Runs inside onCreate after application, logger, settings and controlledRouter are assigned,
     * but before imageManager, the databases, projectNavigator and fileSettings exist.
     */
    open fun prepareApplication() {}

    open val qrListener: QrListener = EmptyQrListener()
    /**
     * onCreate copies this value into the companion's logger, so overriding it changes the logger
     * every caller of BaseDormerenApplication.logger sees.
     */
    open val dormerenLogger: DormerenLogger by lazy {  DormerenLogger(true) }

    /**
     * Every lateinit here throws UninitializedPropertyAccessException if it is read before
     * onCreate assigns it.
     */
    companion object {
        @JvmStatic
        lateinit var application: Application
        @JvmStatic
        lateinit var settings: AbstractApplicationSettings
        @JvmStatic
        lateinit var fileSettings: FileSettings
        @JvmStatic
        lateinit var controlledRouter: ControlledRouter
        lateinit var projectNavigator: ProjectNavigator
        @JvmStatic
        lateinit var logger: DormerenLogger

        @JvmStatic
        lateinit var manager: AbstractDatabaseManager
        /**
         * Holds the job launched at the end of onCreate, and stays null until then.
         */
        @JvmStatic
        private var appRecreationJob: Job? = null

        private var lastUserLocationState: LocationState = LocationState.NoLocation

        // Reads always come from the location provider's cache
        @JvmStatic
        var lastUserLocation: LocationState
            get() = getLastCachedLocation()
            set(value) {lastUserLocationState = value}

        @JvmStatic
        lateinit var imageManager: ImageManager
        /**
         * Assigned from appSettings in onCreate and read only when defaultCameraUpdate is first
         * accessed.
         */
        lateinit var latLngToZoom: Pair<LatLng, Float>

        @JvmStatic
        val defaultCameraUpdate: SafeCameraUpdate by lazy {
            // A lazy initializer that throws stores no value, so a later access runs this check
            // again.
            if (!isGoogleApiAvailable()) throw RuntimeException()
            SafeCameraUpdate.createFromSafe(CameraUpdateFactory.newLatLngZoom(latLngToZoom.first, latLngToZoom.second))
        }

        @JvmStatic
        val cameraUpdateCreator: CameraUpdateCreator by lazy {
            CameraUpdateCreator(defaultCameraUpdate)
        }

        /**
         * A replaceable lookup that defaults to the application's resources, while getString below
         * always goes to application directly.
         */
        var stringProvider: (Int) -> String = {id -> application.getString(id)}

        fun isGoogleApiAvailable(): Boolean {
            // Any result other than SUCCESS, such as missing services or an update being required,
            // gives false.
            return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS
        }

        fun getString(id: Int): String {
            return application.getString(id)
        }

        fun getColor(id: Int) = application.loadColor(id)

        // Suspends until database creation and push setup started in onCreate have finished
        suspend fun waitUntilAppReady()
        {
            // Returns at once if onCreate has not launched the job yet or if the job has already
            // completed.
            appRecreationJob?.join()
        }
    }

    private fun initializeDatabaseManager() {
        // Builds the manager from the configured database manager, the application context and the
        // database configurations. createDatabases later relies on this manager, so settings and
        // application must already be set.
        manager = settings.databaseSettings.databaseManager.initialize(
            DatabaseManagerInitializator(application, settings.databaseSettings.databaseConfigurations)
        )
    }

    override fun onCreate() {
        super.onCreate()
        // The built-in modules come first, followed by the subclass modules returned by initKoin.
        val modules = listOf<Module>(NetworkingModule(), BaseSettingsModule(), SplashModule()) + initKoin()
        try {
            startKoin {
                androidContext(this@BaseDormerenApplication)
                modules(modules)
            }
        } catch (e: KoinAppAlreadyStartedException)
        {
            // Koin already running, just add this application's modules
            loadKoinModules(modules)
        }

        // Passing true makes the scheduler post asynchronous messages, so main-thread work is not
        // held back by the looper's synchronization barriers.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler {
            AndroidSchedulers.from(Looper.getMainLooper(), true)
        }

        // This must come before anything that uses application, such as string lookups, the Play
        // services check and database initialization.
        BaseDormerenApplication.application = this

        logger = dormerenLogger

        BaseDormerenApplication.settings = appSettings
        controlledRouter = currentControlledRouter

        prepareApplication()

        // Router listeners and the Maps SDK are set up only when the configured router type is on.
        if (settings.databaseSettings.routerSettings.routerType.isOn()) {
            controlledRouter.initListeners()
            MapsInitializer.initialize(this)
        }

        // -1 means no error drawable is set, so a placeholder of 5 with an error value of -1 gives
        // 5 for both images.
        val errorImageResource = if (appSettings.errorDrawable == -1) appSettings.placeHolderDrawable else appSettings.errorDrawable
        imageManager = prepareImageManager(appSettings.placeHolderDrawable, errorImageResource)

        latLngToZoom = appSettings.baseCameraUpdateIngredients
        val effect = ApplicationCache()
        effect.clear()
        // DatabaseApplication is initialized before the managers are built.
        DatabaseApplication.initialize(
            DatabaseInitializator(
                application,
                settings.databaseSettings
            )
        )
        initializeDatabaseManagers()

        // The job starts on the default dispatcher, creates the databases on IO and only then runs
        // push setup, so push handling never sees missing databases.
        appRecreationJob = GlobalScope.launch {
            withContext(Dispatchers.IO) {
                createDatabases()
            }
            initializePush(settings.pushSettings)
        }

        // These assignments run while the background job may still be working.
        projectNavigator = getDormerenNavigator()
        fileSettings = getAppFileSettings()
    }

    /**
     * The default version initializes the single manager from settings, and subclasses can
     * override it to set up more.
     */
    open fun initializeDatabaseManagers()
    {
        initializeDatabaseManager()
    }

    open suspend fun createDatabases()
    {
        manager.createDatabase()
    }

    /**
     * Only WithSimplePush registers a receiver with its notification creator, while the other two
     * cases just log.
     */
    open suspend fun initializePush(pushSettings: PushSettings)
    {
        when (pushSettings) {
            is PushSettings.NoPush -> logger.noPushLog()
            is PushSettings.WithPush -> logger.withPushLog()
            is PushSettings.WithSimplePush -> {
                logger.simplePushLog()
                pushSettings.dataReceiver.register(application, pushSettings.notificationCreator)
            }
        }
    }

    private fun prepareImageManager(placeHolderDrawable: Int, errorDrawable: Int): ImageManager {
        return ImageManager(
            placeHolderDrawable,
            errorDrawable
        )
    }
}
