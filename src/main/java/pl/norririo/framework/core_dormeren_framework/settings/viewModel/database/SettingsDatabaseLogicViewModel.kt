/*
 * Reports on a settings screen whether the local databases are current. Once started, it watches
 * the task service and, when no database task is running, fetches update times from the server and
 * compares them with the local ones. Results go into mutableResultData as Lce values, and scanMap
 * folds each one with the previous state through the subclass's mapResultToViewState into
 * viewStateData. databaseChecked allows one server check per quiet period and is reset when a
 * database task starts again.
 */
package pl.norririo.framework.core_dormeren_framework.settings.viewModel.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.taskSystem.TaskServiceObserver
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTime
import pl.norririo.framework.core_dormeren_framework.database.UpdateTimeChecker
import pl.norririo.framework.core_dormeren_framework.update.UpdateTimeResponse
import pl.norririo.framework.core_dormeren_framework.update.networking.UpdateTimeNetworking
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.lce.LoadingState
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel

abstract class SettingsDatabaseLogicViewModel<T>(
    initialState: T,
    private val taskServiceObserver: TaskServiceObserver,
    private val updateTimeNetworking: UpdateTimeNetworking,
    private val databaseUpdateTime: DatabaseUpdateTime,
) : CoroutineViewModel() {

    companion object {
        /**
         * serviceLoading marks waiting on database tasks and apiLoading marks waiting on the
         * server, so mapResultToViewState can tell the two waits apart.
         */
        val serviceLoading = LoadingState(1)
        val apiLoading = LoadingState(2)
    }

    // Set once the update time has been checked after the database tasks finished
    private var databaseChecked = false

    private val mutableViewStateData = MediatorLiveData<T>()

    val viewStateData: LiveData<T> = mutableViewStateData

    internal val mutableResultData = MutableLiveData<Lce<SettingsDatabaseResult>>()

    init {
        // Starts from initialState and derives each new state from the previous state and the
        // latest result.
        mutableViewStateData.scanMap(initialState, mutableResultData) { state, settingsResult ->
            mapResultToViewState(state, settingsResult)
        }
    }

    override fun doStart() {
        launch(DispatcherProvider.IO) {
            // Posted before observing so the screen shows a wait until the first service state
            // arrives.
            mutableResultData.postValue(Lce.Loading(serviceLoading, null))
            taskServiceObserver.observeService { taskServiceState ->
                when (taskServiceState) {
                    TaskServiceState.IDLE -> {
                        if (!databaseChecked) {
                            checkUpdateTime()
                            databaseChecked = true
                        }
                    }
                    is TaskServiceState.WORKING -> {
                        // Work that involves no database task counts as quiet, so it triggers the
                        // check just as IDLE does.
                        val isUpdating = TaskServiceObserver.checkIfServiceHasDatabaseTask(taskServiceState)
                        if (!isUpdating) {
                            if (!databaseChecked) {
                                checkUpdateTime()
                                databaseChecked = true
                            }
                        } else {
                            // A database task started after a check, so the flag is cleared and
                            // the next quiet state runs a fresh comparison.
                            if (databaseChecked) {
                                databaseChecked = false
                                // value holds only results already delivered, so a Loading posted
                                // moments earlier may not be seen here.
                                if (mutableResultData.value !is Lce.Loading) {
                                    mutableResultData.postValue(Lce.Loading(serviceLoading, null))
                                }
                            }
                        }
                    }
                    is TaskServiceState.ERROR -> {
                        // Leaves databaseChecked unchanged, so an error does not by itself
                        // schedule another check.
                        mutableResultData.postValue(Lce.Error(taskServiceState.requestFailure))
                    }
                }
            }
        }
    }

    /**
     * Public, so it can also be called directly, for example to retry. It posts apiLoading and
     * then exactly one Content or Error for the response.
     */
    fun checkUpdateTime() {
        launch(DispatcherProvider.IO) {
            mutableResultData.postValue(Lce.Loading(apiLoading, null))
            val response = updateTimeNetworking.getUpdateTime()
            when (response) {
                is UpdateTimeResponse.Success -> {
                    // True yields DbUpToDate and false yields DbNotActual.
                    val result = UpdateTimeChecker().checkIfDatabasesAreActual(response.updateTimeModel, databaseUpdateTime)
                    if (result) {
                        mutableResultData.postValue(Lce.Content(SettingsDatabaseResult.DbUpToDate))
                    } else {
                        mutableResultData.postValue(Lce.Content(SettingsDatabaseResult.DbNotActual))
                    }
                }
                is UpdateTimeResponse.ServerError -> {
                    // A server error carries no failure of its own, so a generic
                    // IllegalStateException is wrapped instead.
                    mutableResultData.postValue(Lce.Error(RequestFailure(IllegalStateException())))
                }
                is UpdateTimeResponse.Failure -> {
                    mutableResultData.postValue(Lce.Error(response.requestFailure))
                }
            }
        }
    }

    /**
     * Must return the next state for each result, including the Loading and Error cases.
     */
    abstract fun mapResultToViewState(state: T, result: Lce<out SettingsDatabaseResult>): T
}
