/*
 * Shows the splash layout, then on the IO dispatcher waits for the application to be ready,
 * attaches a hidden map view, prepares kill detection and languages, and runs the subclass's start
 * tasks with a bundle of service tasks. It then calls onFinished on the main thread. All this work
 * runs in one coroutine under splashJob, which onDestroy cancels. While the activity exists,
 * process-wide ON_START events are forwarded to onEnterForeground.
 */
package pl.norririo.framework.core_dormeren_framework.splash

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.koin.android.ext.android.inject
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core.killingDetecion.KillDetector
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.tasks.ServiceTaskProvider

/**
 * @suppress
 *
 * Abstract implementation of Splash Activity.
 */
abstract class AbstractSplashActivity : AppCompatActivity(), CoroutineScope {

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Called on the IO dispatcher. The splash finishes only after this completes.
     */
    abstract suspend fun initStartTasks(taskCollection: Bundle)

    abstract fun onEnterForeground()

    abstract fun onFinished(extras: Bundle?)

    private val splashJob: CompletableJob = Job()
    /**
     * Main is the default dispatcher for launch calls here, and splashJob as parent lets onDestroy
     * cancel every coroutine started by this activity.
     */
    override val coroutineContext: CoroutineContext =
        splashJob + Dispatchers.Main

    private var startTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        setContentView(getLayoutId())
        // The map is inflated only after waitUntilAppReady returns, and onFinished runs only after
        // initStartTasks and loadMapView complete.
        launch(Dispatchers.IO) {
            BaseDormerenApplication.waitUntilAppReady()
            withContext(Dispatchers.Main) {
                // Inflates the map layout into the first child of the content view, which
                // setContentView above must already have filled; the map view gets the same saved
                // state.
                layoutInflater.inflate(
                    R.layout.dummy_map_layout,
                    findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as ViewGroup
                )
                (findViewById<View>(R.id.map_view) as ControlledMapView).onCreate(savedInstanceState)
            }
            KillDetector.prepare()
            LanguageManager(this@AbstractSplashActivity)

            loadComponents()
            withContext(Dispatchers.Main) {
                onFinished(intent.extras)
            }

        }
        // Observes the process lifecycle rather than the activity's, so the observer is removed
        // again in onDestroy.
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
        splashJob.cancel()
        super.onDestroy()
    }

    private val foregroundObserver: LifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onLifecycleEnterForeground() {
            this@AbstractSplashActivity.onEnterForeground()
        }
    }

    private val serviceTaskProvider: ServiceTaskProvider by inject()
    /**
     * Puts both service task lists into one Bundle, with each pair's first element as key and
     * second as value, for initStartTasks.
     */
    private fun prepareServiceTasks(serviceTaskProvider: ServiceTaskProvider): Bundle =
        Bundle().apply {
            (serviceTaskProvider.allServiceTasks + serviceTaskProvider.offlineDataServiceTasks)
                .map {
                    putServiceTask(it.first, it.second)
                }
        }

    private suspend fun loadComponents() {
        initStartTasks(prepareServiceTasks(serviceTaskProvider))
        withContext(Dispatchers.Main) {
            loadMapView()
        }
    }

    internal suspend fun loadMapView() {
        // When the router type is on, suspends until getMapAsync reports the map ready, so
        // onFinished waits for it; otherwise returns at once.
        if (BaseDormerenApplication.settings.databaseSettings.routerSettings.routerType.isOn) {
            suspendCoroutine<Unit> { continuation ->
                findViewById<ControlledMapView>(R.id.map_view).getMapAsync {
                    continuation.resume(Unit)
                }
            }
        }
    }
}
