/*
 * Records a route from location updates. startRecording turns each qualifying fix into a
 * RoutePoint on a shared flow. startSavingSession collects that flow, appends points to the
 * session's route and writes the route through the repository. pause and resume only change the
 * session state, and the collector checks that state for each point. stop cancels both jobs. The
 * companion's initialize must run before a RouteRecorder is constructed, because minimumAccuracy
 * reads the settings at construction.
 */
package library.amistad.pl.recorder

import android.app.Application

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import library.amistad.pl.recorder.point.RoutePoint
import library.amistad.pl.recorder.route.RecordedRoute
import library.amistad.pl.recorder.route.RouteRepository
import library.amistad.pl.recorder.session.RouteRecordingSession
import library.amistad.pl.recorder.session.SessionState
import library.amistad.pl.recorder.settings.RouteRecorderSettings

import pl.norririo.framework.core.observeLocation.LocationRequests
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions

class RouteRecorder(private val scope: CoroutineScope) {
    var currentSession: RouteRecordingSession? = null
    private var savingJob: Job? = null
    /**
     * Assigning a new job cancels the previous one, so calling start again ends the earlier
     * location observation.
     */
    private var pointDisposable: Job? = null
    private set(value) {
        field?.cancel()
        field = value
    }

    /**
     * Read once per instance; it throws if initialize has not yet set recorderSettings.
     */
    val minimumAccuracy = recorderSettings.minimumAccuracy
    /**
     * The collector is launched before the state becomes RECORDING, so a point arriving in that
     * gap is skipped by the state check.
     */
    fun start(route: RecordedRoute): RouteRecordingSession {
        val routePointObservable = startRecording()
        val session = RouteRecordingSession(route, routePointObservable)
        startSavingSession(session)
        currentSession = session
        session.state = SessionState.RECORDING
        return session
    }

    private fun startSavingSession(session: RouteRecordingSession) {
        savingJob?.cancel()
        savingJob = scope.launch {
            session.pointEmitter.collect { point ->
                // A paused or stopped session records nothing.
                if (session.state != SessionState.RECORDING) return@collect
                // Each accepted point extends the route in memory, then the whole route is written
                // with the session's elapsed time.
                session.route.points.add(point)
                session.route.recordingSessionTime = session.sessionTime
                // Waiting here means the next point is collected only after this update returns.
                repository.updateRoute(session.route).blockingGet()
            }
        }
    }

    fun resume() {
        // After stop, currentSession is null, so resume throws until start is called again.
        val currentSession = currentSession ?: throw IllegalStateException("You cannot resume session that is null")
        currentSession.state = SessionState.RECORDING
    }

    fun stop() {
        // The state is set before the reference is cleared, so a holder of the old session sees it
        // as STOPPED.
        currentSession?.state = SessionState.STOPPED
        currentSession=null
        pointDisposable?.cancel()
        savingJob?.cancel()
    }

    fun pause() {
        val currentSession = currentSession ?: throw IllegalStateException("You cannot pause session that is null")
        currentSession.state = SessionState.PAUSED
    }

    private fun startRecording(): Flow<RoutePoint> {
        val flow = MutableSharedFlow<RoutePoint>()
        // stop cancels this job, and the location observation it launched with it.
        pointDisposable = scope.launch {
            observeLocation(LocationRequests.fastLocationRequest, CoroutinePermissions.instance) { state ->
                if (state is LocationState.Success) {
                    // A fix is kept only when its accuracy is at least minimumAccuracy; other
                    // fixes and non-Success states produce no point.
                    if (state.location.accuracy >= minimumAccuracy)
                        // Emission runs in its own coroutine on scope, not as a child of
                        // pointDisposable, so cancelling pointDisposable does not cancel an
                        // emission already launched.
                        scope.launch {
                            flow.emit(
                                RoutePoint(
                                    state.location.latitude,
                                    state.location.longitude,
                                    state.location.altitude
                                )
                            )
                        }

                }
            }
        }
        return flow
    }

    companion object {
        internal lateinit var application: Application
        private lateinit var database: RecorderDatabase
        private lateinit var recorderSettings: RouteRecorderSettings
        lateinit var repository: RouteRepository
            private set
        /**
         * Upgrades a version-7 store to 8 by adding the visible column, which existing rows
         * receive as 1.
         */
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE RecordedRoute ADD COLUMN visible INTEGER NOT NULL DEFAULT 1");
            }
        }

        /**
         * Order matters: application is set first, and the repository is built last from the new
         * database's DAO. A second call replaces the database, settings and repository.
         */
        fun initialize(app: Application, settings: RouteRecorderSettings) {
            application = app
            database = createDatabase(app)
            recorderSettings = settings
            repository = RouteRepository(database.routeDao)
        }

        private fun createDatabase(app: Application): RecorderDatabase {
            // Only the 7-to-8 migration is registered, so Room has no path from any older schema
            // version.
            return Room.databaseBuilder(app, RecorderDatabase::class.java, RecorderDatabase.DATABASE_NAME)
                .addMigrations(MIGRATION_7_8)
                .build()
        }


    }

}
