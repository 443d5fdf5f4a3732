/*
 * Manages the settings panel for one offline data type. It turns synchronization on or off in
 * SynchronizationPreferences, deletes cached multimedia, and reduces each Lce result from the base
 * view model into an OfflineModuleViewState. Turning synchronization on stores the flag and emits
 * a Synchronize effect carrying the matching service tasks. Turning it off stores the flag and
 * calls loadOfflineData.
 */
package pl.norririo.framework.core_dormeren_framework.settings.viewModel.offlineData

import androidx.lifecycle.Observer

import java.io.File

import kotlinx.coroutines.launch

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.taskSystem.TaskServiceObserver
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_dormeren_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_dormeren_framework.settings.offlineData.OfflineDataProvider
import pl.norririo.framework.core_dormeren_framework.tasks.ServiceTaskProvider
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.library.fileManagerLibrary.FileProvider
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.postEvent

abstract class OfflineDataViewModel(
    offlineDataType: OfflineDataType,
    offlineDataProvider: OfflineDataProvider,
    private val synchronizationPreferences: SynchronizationPreferences,
    private val serviceTaskProvider: ServiceTaskProvider,
    taskServiceObserver: TaskServiceObserver
) : OfflineDataLogicViewModel<OfflineModuleViewState>(OfflineModuleViewState(), offlineDataType, offlineDataProvider, synchronizationPreferences, serviceTaskProvider, taskServiceObserver) {

    var isPanelExpanded = false

    init {
        // The view model passes itself as the lifecycle owner, so the subclass's
        // mapResultToClickLambda receives every value posted to mutableResultData.
        mutableResultData.observe(this, Observer(::mapResultToClickLambda))
    }

    protected fun synchronizeDataType(offlineDataType: OfflineDataType) {
        synchronizationPreferences.putSynchronizeValue(offlineDataType, true)

        val synchronizedServiceTasks = serviceTaskProvider.getSynchronizedServiceTasks(offlineDataType)

        mutableViewEffectData.postEvent(OfflineDataViewEffect.Synchronize(synchronizedServiceTasks))

        // Loading is posted only when a result has already been set, so nothing is emitted here
        // before the first result arrives.
        if (mutableResultData.value != null) {
            mutableResultData.postValue(Lce.Loading())
        }
    }

    protected fun turnOffSynchronization(offlineDataType: OfflineDataType) {
        synchronizationPreferences.putSynchronizeValue(offlineDataType, false)

        loadOfflineData()
    }

    protected fun clearMultimedia(fileProvider: FileProvider, offlineDataType: OfflineDataType) {
        // Deletion runs on the IO dispatcher, and turnOffSynchronization runs on the same
        // coroutine only after the recursive delete returns.
        launch(DispatcherProvider.IO) {
            val file = File(fileProvider.path)

            deleteDirectoryRecursion(file)

            turnOffSynchronization(offlineDataType)
        }
    }

    /**
     * Deletes depth-first because File.delete removes a directory only when it is empty. When
     * listFiles returns null, for a non-directory or an I/O error, no children are visited, but
     * the final delete is still attempted, which includes the root at fileProvider.path.
     */
    private fun deleteDirectoryRecursion(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.iterator()?.forEach { child -> deleteDirectoryRecursion(child) }
        }
        file.delete()
    }

    /**
     * Synchronized and NotSynchronized map the same fields and differ only in isSynchronized, and
     * both clear isError. Loading sets only isLoading. Error keeps the last size and file counts
     * and adds a localized message.
     */
    override fun mapResultToViewState(lastState: OfflineModuleViewState, result: Lce<OfflineDataResult>): OfflineModuleViewState {
        return when(result) {
            is Lce.Loading -> {
                lastState.copy(isLoading = true)
            }
            is Lce.Content -> {
                when(val offlineDataResult = result.content) {
                    is OfflineDataResult.Synchronized -> {
                        with(offlineDataResult) {
                            lastState.copy(isSynchronized = true,
                                sizeMB = sizeMB,
                                cachedFiles = cachedFiles,
                                totalFiles = totalFiles,
                                isLoading = false,
                                isError = false)
                        }
                    }
                    is OfflineDataResult.NotSynchronized -> {
                        with(offlineDataResult) {
                            lastState.copy(isSynchronized = false,
                                sizeMB = sizeMB,
                                cachedFiles = cachedFiles,
                                totalFiles = totalFiles,
                                isLoading = false,
                                isError = false)
                        }
                    }
                }
            }
            is Lce.Error -> {
                lastState.copy(isLoading = false, isError = true, errorMessage = BaseDormerenApplication.stringProvider(R.string.error_occurred))
            }
        }
    }

    abstract fun mapResultToClickLambda(result: Lce<OfflineDataResult>)
}
