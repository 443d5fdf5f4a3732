/*
 * Drives a settings screen that shows offline data sizes and their synchronization state. Each
 * result posted to mutableResultData is folded into viewStateData by the subclass's
 * mapResultToViewState. On start it observes the task service: while tasks for this screen's
 * offline data type run, the screen shows loading, and when they stop or the service goes idle the
 * sizes are reloaded through loadOfflineData. Service errors caused by a missing internet
 * connection are posted as view effects.
 */
package pl.norririo.framework.core_dormeren_framework.settings.viewModel.offlineData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskServiceObserver
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core_dormeren_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_dormeren_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_dormeren_framework.settings.offlineData.OfflineDataProvider
import pl.norririo.framework.core_dormeren_framework.tasks.ServiceTaskProvider
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel

abstract class OfflineDataLogicViewModel<T>(
    initialState: T,
    private val offlineDataType: OfflineDataType,
    private val offlineDataProvider: OfflineDataProvider,
    private val synchronizationPreferences: SynchronizationPreferences,
    private val serviceTaskProvider: ServiceTaskProvider,
    private val taskServiceObserver: TaskServiceObserver
) : CoroutineViewModel() {

    /**
     * Shared by the observer callbacks so a reload happens once per phase. It is set true after a
     * load during WORKING without offline tasks, so repeated WORKING updates skip reloading. IDLE
     * resets it to false so the next phase can load again.
     */
    private var dataLoaded = false

    protected val mutableViewEffectData = MutableLiveData<LifecycledObject<OfflineDataViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<OfflineDataViewEffect>> = mutableViewEffectData

    private val mutableViewStateData = MediatorLiveData<T>()
    val viewStateData: LiveData<T> = mutableViewStateData

    internal val mutableResultData = MutableLiveData<Lce<OfflineDataResult>>()

    init {
        // Starting from initialState, each result value is combined with the previous view state
        // through mapResultToViewState, including Loading and Error results.
        mutableViewStateData.scanMap(initialState, mutableResultData) { viewState, result ->
            mapResultToViewState(viewState, result)
        }
    }

    override fun doStart() {
        launch(DispatcherProvider.IO) {
            dataLoaded = false
            taskServiceObserver.observeService { serviceState ->
                when (serviceState) {
                    is TaskServiceState.WORKING -> {
                        if (serviceState.hasOfflineDataTasks()) {
                            // WORKING updates can repeat, so Loading is posted only when the
                            // current result is not already Loading.
                            if (mutableResultData.value !is Lce.Loading) {
                                mutableResultData.postValue(Lce.Loading())
                            }
                            // Reset so that once the offline tasks finish, the next WORKING update
                            // without them, or IDLE, triggers a reload.
                            dataLoaded = false
                        } else if (!dataLoaded) {
                            loadOfflineData()
                            dataLoaded = true
                        }
                    }
                    // Trace: WORKING with offline tasks posts Loading and sets false. WORKING
                    // without them then loads and sets true. A following IDLE skips loading and
                    // sets false.
                    TaskServiceState.IDLE -> {
                        if (!dataLoaded) {
                            loadOfflineData()
                        }
                        dataLoaded = false
                    }
                    is TaskServiceState.ERROR -> {
                        if (serviceState.requestFailure.noInternetConnection) {
                            mutableViewEffectData.postEvent(OfflineDataViewEffect.NoInternetError)
                        }
                    }
                }
            }
        }
    }

    fun loadOfflineData() {
        launch(DispatcherProvider.IO) {
            mutableResultData.postValue(Lce.Loading())

            // Any exception from the preferences or provider calls becomes Lce.Error wrapping a
            // RequestFailure. Both branches read the same three sizes, and the synchronized flag
            // only selects the result type.
            val lce = runCatching {
                val offlineDataType = offlineDataProvider.offlineDataType
                if (synchronizationPreferences.isSynchronized(offlineDataType)) {
                    OfflineDataResult.Synchronized(
                        offlineDataProvider.loadSizeInMB(),
                        offlineDataProvider.loadCachedFilesSize(),
                        offlineDataProvider.loadTotalFilesSize()
                    )
                } else {
                    OfflineDataResult.NotSynchronized(
                        offlineDataProvider.loadSizeInMB(),
                        offlineDataProvider.loadCachedFilesSize(),
                        offlineDataProvider.loadTotalFilesSize()
                    )
                }
            }.fold(
                onSuccess = { content ->
                    Lce.Content(content)
                },
                onFailure = { throwable ->
                    Lce.Error(RequestFailure(throwable))
                }
            )

            mutableResultData.postValue(lce)
        }
    }

    /**
     * Returns true as soon as any running task's key equals the key of one of this type's service
     * tasks. The task list is fetched from the provider again for each running task.
     */
    private fun TaskServiceState.WORKING.hasOfflineDataTasks(): Boolean {
        for (task in tasks) {
            if (serviceTasks.map { it.first.key }.contains(task.key)) {
                return true
            }
        }
        return false
    }

    /**
     * A getter, so every access asks the provider anew. The Int in each pair is not read here.
     */
    private val serviceTasks: List<Pair<ServiceTask, Int>>
        get() = serviceTaskProvider.getServiceTasksForType(offlineDataType)

    abstract fun mapResultToViewState(resultState: T, result: Lce<OfflineDataResult>): T
}
