/*
 * Turns database-check results into settings screen state and one-off screen effects. Each Lce
 * result from the inherited result stream is handled twice. mapResultToViewState builds the next
 * SettingsViewState, and mapResultToClickLambda, observed from init, decides what the update
 * button does. Only a DbNotActual content result arms the button. A click then posts a Synchronize
 * effect on viewEffectData carrying the provider's service tasks.
 */
package pl.norririo.framework.core_dormeren_framework.settings.viewModel.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.framework.core.taskSystem.TaskServiceObserver
import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTime
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.tasks.ServiceTaskProvider
import pl.norririo.framework.core_dormeren_framework.update.networking.UpdateTimeNetworking
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.postEvent

class SettingsDatabaseViewModel(
    taskServiceObserver: TaskServiceObserver,
    updateTimeNetworking: UpdateTimeNetworking,
    databaseUpdateTime: DatabaseUpdateTime,
    private val serviceTaskProvider: ServiceTaskProvider
) :
    SettingsDatabaseLogicViewModel<SettingsViewState>(
        SettingsViewState(), taskServiceObserver,
        updateTimeNetworking, databaseUpdateTime
    ) {
    /**
     * Null means the update button does nothing. Every non-null result reassigns it, so it
     * reflects only the latest result.
     */
    private var onUpdateDatabaseClicked: (() -> Unit)? = null

    private val mutableViewEffectData =
        MutableLiveData<LifecycledObject<SettingsDatabaseViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<SettingsDatabaseViewEffect>>
        get() = mutableViewEffectData

    init {
        // Registered at construction so the click handler follows every result the view model
        // receives, with null values filtered out by observeSkipNull.
        observeSkipNull(mutableResultData, this) { mapResultToClickLambda(it) }
    }

    fun onUpdateDatabaseClicked() {
        // Has no effect while no lambda is armed, such as during loading, after an error, or when
        // the database is up to date.
        onUpdateDatabaseClicked?.invoke()
    }

    override fun mapResultToViewState(
        lastState: SettingsViewState,
        result: Lce<SettingsDatabaseResult>
    ): SettingsViewState {
        // An error clears loading, marks the database not actual, and sets showError. The fourth
        // copy argument fills errorMessage with the no-internet text when the failure reports no
        // connection, and the generic error text otherwise.
        return when (result) {
            is Lce.Content -> when (result.content) {
                // Content results clear loading and the error flag but keep any earlier
                // errorMessage from lastState.
                SettingsDatabaseResult.DbNotActual -> lastState.copy(
                    isDatabaseActual = false,
                    loadingType = LoadingType.NONE,
                    showError = false
                )
                SettingsDatabaseResult.DbUpToDate -> lastState.copy(
                    isDatabaseActual = true,
                    loadingType = LoadingType.NONE,
                    showError = false
                )
            }
            is Lce.Error -> lastState.copy(
                isDatabaseActual = false,
                loadingType = LoadingType.NONE,
                showError = true,
                if (result.failure.noInternetConnection)
                    BaseDormerenApplication.stringProvider(pl.norririo.library.translationsLibrary.R.string.no_internet_connection)
                else BaseDormerenApplication.stringProvider(R.string.error_occurred)
            )
            is Lce.Loading -> if (result.loadingState == serviceLoading)
                // A loading state equal to serviceLoading shows service loading, and any other
                // state shows API loading. The other fields carry over unchanged.
                lastState.copy(
                    loadingType = LoadingType.SERVICE
                )
            else lastState.copy(
                loadingType = LoadingType.API
            )
        }
    }

    internal fun mapResultToClickLambda(result: Lce<SettingsDatabaseResult>) {
        when (result) {
            is Lce.Content -> when (result.content) {
                // The lambda reads allServiceTasks when the button is clicked, not when the result
                // arrives.
                SettingsDatabaseResult.DbNotActual -> onUpdateDatabaseClicked = {
                    mutableViewEffectData.postEvent(
                        SettingsDatabaseViewEffect.Synchronize(serviceTaskProvider.allServiceTasks))
                }
                SettingsDatabaseResult.DbUpToDate -> onUpdateDatabaseClicked = null
            }
            is Lce.Error -> onUpdateDatabaseClicked = null
            is Lce.Loading -> onUpdateDatabaseClicked = null
        }
    }
}
