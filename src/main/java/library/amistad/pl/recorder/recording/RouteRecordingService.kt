/*
 * Runs route recording as a foreground location service driven by the START, PAUSE, RESUME and
 * STOP intent actions. Callers send these through the companion helpers, and onStartCommand shows
 * the notification before passing the action to the RouteRecorder. On START the route is loaded, a
 * session is started and published on sessionSubject, and the session's state and time streams
 * update the notification, with their subscriptions kept in compositeDisposable. STOP and task
 * removal stop the recorder, publish SessionHolder.None, clear those subscriptions and end the
 * service.
 */
package library.amistad.pl.recorder.recording

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import library.amistad.pl.recorder.R
import library.amistad.pl.recorder.RouteRecorder
import library.amistad.pl.recorder.extension.getRouteId
import library.amistad.pl.recorder.extension.putRouteId
import library.amistad.pl.recorder.notification.RecordingNotificationManager
import library.amistad.pl.recorder.notification.RecordingNotificationCreator
import library.amistad.pl.recorder.session.SessionHolder

import pl.norririo.library.androidUtilsLibrary.startForegroundCompat

class RouteRecordingService : LifecycleService() {

    private val recordingNotificationId = 23545

    /**
     * Built lazily on the first command that uses it, and given the service's lifecycleScope.
     */
    private val recorder: RouteRecorder by lazy {
        RouteRecorder(lifecycleScope)
    }

    private val creator: RecordingNotificationCreator by lazy {
        RecordingNotificationCreator(R.layout.normal_notification_layout, R.layout.expanded_notification_layout, this)
    }

    private val compositeDisposable = CompositeDisposable()

    private val notificationManager by lazy {
        RecordingNotificationManager(
                this,
                recordingNotificationId,
                "1001",
                "NAGRYWANIE",
                Color.BLACK,
                creator
        )
    }

    companion object {
        /**
         * A BehaviorSubject, so each new subscriber at once receives the latest SessionHolder;
         * being in the companion, it outlasts any single service instance.
         */
        val sessionSubject: BehaviorSubject<SessionHolder> = BehaviorSubject.create<SessionHolder>()

        /**
         * Every helper goes through startForegroundService, so the service must enter the
         * foreground on each command, which onStartCommand does before it dispatches the action.
         */
        fun startWithRouteId(id: Long, context: Context) {
            val serviceIntent = Intent(context, RouteRecordingService::class.java)
                    .apply {
                        action = "START"
                        putExtras(Bundle().putRouteId(id))
                    }
            ContextCompat.startForegroundService(context, serviceIntent)
        }

        fun pause(context: Context) {
            val serviceIntent = Intent(context, RouteRecordingService::class.java)
                    .apply {
                        action = "PAUSE"
                    }
            ContextCompat.startForegroundService(context, serviceIntent)
        }

        fun stop(context: Context) {
            val serviceIntent = Intent(context, RouteRecordingService::class.java)
                    .apply {
                        action = "STOP"
                    }
            ContextCompat.startForegroundService(context, serviceIntent)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val notification = notificationManager.builder.build()

        // This runs for every action, PAUSE and STOP included, because each one arrives through
        // startForegroundService.
        startForegroundCompat(recordingNotificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)

        // A null intent, as on a START_STICKY restart, matches no branch and only shows the
        // notification.
        when (intent?.action) {
            "START" -> {
                // Throws if the intent has no extras; startWithRouteId always puts the route id
                // into them.
                val route = RouteRecorder.repository.getRoute(intent.extras!!.getRouteId()).subscribeOn(Schedulers.io())
                route.subscribe({ route ->
                    val session = recorder.start(route)
                    sessionSubject.onNext(SessionHolder.Current(session))

                    compositeDisposable.add(session.stateEmitter.subscribe {
                        notificationManager.onStateChanged(it)
                    })

                    // Time updates are moved to the main thread before they touch the
                    // notification; state updates arrive on whatever thread stateEmitter uses.
                    compositeDisposable.add(session.timeEmitter
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                notificationManager.onTimeChanged(it)
                            })
                }, { error ->
                    Log.e("RouteRecordingService", "Route could not be loaded", error)
                })
            }
            "PAUSE" -> recorder.pause()
            "STOP" -> {
                recorder.stop()
                stopAndClearService()
                stopForeground(true)
                stopSelf()
            }
            "RESUME" -> recorder.resume()
        }

        return Service.START_STICKY
    }

    /**
     * Removing the app's task ends recording the same way STOP does.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        recorder.stop()
        stopAndClearService()
        stopForeground(true)
        stopSelf()
    }

    fun stopAndClearService() {
        sessionSubject.onNext(SessionHolder.None)
        // Uses clear rather than dispose, so the same composite can hold the subscriptions from a
        // later START.
        compositeDisposable.clear()
    }
}
