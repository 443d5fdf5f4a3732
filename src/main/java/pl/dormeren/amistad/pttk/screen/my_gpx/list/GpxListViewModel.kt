/*
 * Loads the user's GPX trips from the repository and turns each load stage into screen state and
 * one-off effects. Each load posts Loading and then Content into mutableResultData. Two observers
 * set up in init react to those values: one folds them into viewStateData, and the other enables
 * or disables trip clicks. A swipe removes a trip and then reloads the whole list, while the
 * import button only emits an effect for the screen to handle.
 */
package pl.dormeren.amistad.pttk.screen.my_gpx.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.dormeren.amistad.pttk.screen.my_gpx.list.ListGpxViewEffect.OpenFileChooser
import pl.dormeren.amistad.pttk.screen.my_gpx.list.ListGpxViewEffect.ShowOnMap
import pl.dormeren.amistad.pttk.userrepository.gpx.GpxTripRepository

class GpxListViewModel(
    private val gpxTripRepository: GpxTripRepository,
    private val initialState: ListGpxViewState = ListGpxViewState()
) : CoroutineViewModel() {

    private val mutableViewStateData = MediatorLiveData<ListGpxViewState>()
    val viewStateData: LiveData<ListGpxViewState> = mutableViewStateData

    private val mutableViewEffectData = MutableLiveData<LifecycledObject<ListGpxViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<ListGpxViewEffect>> = mutableViewEffectData

    /**
     * This is the single source both observers read from; values are posted, so they can come from
     * the IO dispatcher.
     */
    private val mutableResultData = MutableLiveData<Lce<FetchGpxListResult>>()

    /**
     * Stays null until trips are loaded, so clicks during loading or after an error are dropped.
     */
    private var onGpxClickedLambda: ((Long) -> Unit)? = null

    init {

        //lambdas
        mutableResultData.observeSkipNull(this, this::mapResultToClickLambda)

        //view state
        mutableViewStateData.scanMap(ListGpxViewState(), mutableResultData, this::mapResultToViewState)

        // The first load starts as soon as the view model is created, since doStart does no work.
        launch { loadAllTrips() }
    }

    override fun doStart() {

    }

    private suspend fun loadAllTrips() {

        // Loading is posted before switching to IO, so the progress state shows while the
        // repository reads.
        mutableResultData.postValue(Lce.Loading())

        withContext(DispatcherProvider.IO) {

            val trips = gpxTripRepository.getTrips()
            val result = FetchGpxListResult(trips)
            // postValue hands the value to the main thread, so it can be called from inside the IO
            // context.
            mutableResultData.postValue(Lce.Content(result))
        }
    }

    internal fun mapResultToClickLambda(
        result: Lce<FetchGpxListResult>,
    ) {

        // For example, after Content a call to onGpxClicked(7) posts ShowOnMap(7), while Loading
        // or Error clears the lambda.
        when (result) {
            is Lce.Content -> onGpxClickedLambda = { gpxId -> mutableViewEffectData.postEvent(ShowOnMap(gpxId)) }
            else -> onGpxClickedLambda = null
        }
    }

    /**
     * Builds the next state from the previous one, or from initialState when there is none;
     * Content with an empty trip list sets both showSuccess and showEmpty to true.
     */
    internal fun mapResultToViewState(
        listGpxViewState: ListGpxViewState?,
        lce: Lce<FetchGpxListResult>,
    ) = (listGpxViewState ?: initialState).let { state ->

        when (lce) {

            is Lce.Loading -> state.copy(
                showProgress = true,
                showError = false,
                showSuccess = false,
                showEmpty = false
            )

            is Lce.Content -> state.copy(
                showProgress = false,
                showError = false,
                showSuccess = true,
                showEmpty = lce.content.trips.isEmpty(),
                gpxList = lce.content.trips
            )

            is Lce.Error -> state.copy(
                showProgress = false,
                showError = true,
                showSuccess = false,
                showEmpty = false,
            )
        }
    }

    // ############################         EVENTS          #########################

    fun onGpxClicked(gpxId: Long): Unit? {

        // Returns null when no lambda is set, meaning the click was ignored.
        return onGpxClickedLambda?.invoke(gpxId)
    }

    fun onSwiped(gpxId: Long) {

        launch(DispatcherProvider.IO)
        {
            gpxTripRepository.removeTrip(gpxId)
            // Reloading after the removal drops the swiped trip from the list, and because
            // loadAllTrips posts Loading first, the progress state shows again.
            loadAllTrips()
        }
    }

    fun onGpxImportClicked() {

        // Only the effect is posted here; opening the chooser and importing are left to whoever
        // observes viewEffectData.
        mutableViewEffectData.postEvent(OpenFileChooser)
    }
}
