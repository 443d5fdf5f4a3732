/*
 * Wraps one SQLite database, building its structure from assets and then updating it during
 * construction, and tracks its readiness as a stream of DatabaseState values. Setting
 * databaseState publishes the new state and, once data is ready, runs the callbacks that
 * useDatabase queued earlier. Readers can wait through structureReady or getDataReady, or use
 * queryDatabase, which runs on the io scheduler once data is ready. Writes go through
 * useWritableDatabase, and the query helpers throw if called on the main thread.
 */
package pl.norririo.framework.core_database.controlledDatabase

import android.app.Application
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import pl.norririo.framework.core_database.databaseAssetsUpdater.DatabaseAssetsUpdater
import pl.norririo.framework.core_database.databaseAssetsUpdater.UpdateResponse
import pl.norririo.framework.core_database.databaseCreator.SimpleDatabaseCreator
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.exception.QueryOnMainThreadException
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_database.main.DormerenDatabaseHelper
import pl.norririo.framework.core_database.updater.state.DatabaseState

class ControlledDatabase(
    val databaseConfiguration: DatabaseConfiguration,
    val databaseManager: AbstractDatabaseManager,
    application: Application
) {

    val dormerenDatabaseHelper: DormerenDatabaseHelper = DormerenDatabaseHelper(application.applicationContext, databaseConfiguration)

    // Executors queued until the data becomes ready
    private val databaseRunnables: MutableList<(DormerenDatabaseHelper) -> Unit> = mutableListOf()

    /**
     * Latest state, changed only through databaseState so that the subject and the queued
     * callbacks stay in step with it.
     */
    var currentState: DatabaseState = DatabaseState()
        private set

    /**
     * The BehaviorSubject replays the latest state to new subscribers, so late callers of
     * getDataReady still see a database that is already ready.
     */
    private val currentStateSubject: Subject<DatabaseState> = BehaviorSubject.create()
    val currentStateEmitter: Observable<DatabaseState> = currentStateSubject


    var databaseState: DatabaseState
        get() = currentState
        set(state) {
        currentState = state
        currentStateSubject.onNext(state)

        if (state.dataReady) {
            onDatabaseReady(dormerenDatabaseHelper)
        }
    }

    /**
     * Both steps run inline before the constructor returns: structure creation first, then the
     * asset update.
     */
    init {
            val creator = SimpleDatabaseCreator(databaseConfiguration, dormerenDatabaseHelper, application)
            val state = creator.updateStructureFromAssets()
            println("Creating database ${databaseConfiguration.dataBaseName} and result is $state")
            // Going through the setter publishes the state and, if data is ready, flushes the
            // queue, which is still empty at this point.
            databaseState = state

            val response = DatabaseAssetsUpdater(this, application).update()
            when (response) {
                is UpdateResponse.Success -> {
                    if(response.timeModel != null) {
                        println("Success! Updating time model ${response.timeModel}")
                        // Only a successful update that carries a time model records the update
                        // time; errors and NotNeeded are ignored.
                        databaseManager.saveUpdateTime(response.timeModel!!)
                    } else Unit
                }
                is UpdateResponse.Error -> {}
                UpdateResponse.NotNeeded -> {}
            }.let {
                println("Updating database ${databaseConfiguration.dataBaseName} and result is $response")
            }
        }


    /**
     * Emits at most once, the first state with structure ready, then completes.
     */
    val structureReady: Observable<DatabaseState>
        get() = currentStateEmitter.filter { it.structureReady }.take(1)

    /**
     * Unlike structureReady, this keeps emitting every ready state.
     */
    fun getDataReady(): Observable<DatabaseState> = currentStateEmitter.filter { it.dataReady }

    fun useDatabase(executor: (DormerenDatabaseHelper) -> Unit) {
        // Runs at once only when data is ready; otherwise the executor waits in the queue and
        // later runs on whatever thread sets databaseState.
        if (currentState.dataReady) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw  QueryOnMainThreadException("Executing query on Main thread is illegal!")
            }

            executor.invoke(dormerenDatabaseHelper)
        } else {
            databaseRunnables.add(executor)
        }
    }

    fun useWritableDatabase(enableWriteAheadLogging:Boolean = false, executor: SQLiteDatabase.() -> Unit) {
        dormerenDatabaseHelper.checkIfOnWorkerThread()
        val writableDatabase = dormerenDatabaseHelper.writableDatabase
        // When requested, write-ahead logging is switched on just around the executor call.
        if(enableWriteAheadLogging) {
            writableDatabase.enableWriteAheadLogging()
        }
        writableDatabase!!.run {
            executor.invoke(this)
        }
        if(enableWriteAheadLogging) {
            writableDatabase.disableWriteAheadLogging()
        }
    }

    fun queryDatabase(executor: (DormerenDatabaseHelper) -> Cursor): Single<Cursor> {
        // Waits for the first ready state, replayed if the database is already ready, then runs
        // the executor on the io scheduler and returns its Cursor for the caller to close.
        return getDataReady()
                .map {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw  QueryOnMainThreadException("Executing query on Main thread is illegal!")
                    }

                    executor.invoke(dormerenDatabaseHelper)
                }
                .firstOrError()
                .subscribeOn(Schedulers.io())

    }

    private fun onDatabaseReady(database: DormerenDatabaseHelper) {
        databaseRunnables.forEach {
            it.invoke(database)
        }
        // The queue is cleared after the run so that each queued executor fires only once.
        databaseRunnables.clear()
    }




}
