/*
 * Turns a GPX input stream into a saved trip and reports the outcome to the add-GPX screen.
 * parseGpx posts Loading, then on a background dispatcher parses the segments, converts and saves
 * them, and posts Content with the new trip id or Error with a localized message. Each posted
 * result feeds two consumers: mapResultToViewState, through scanMap, builds the screen state, and
 * mapResultToClickLambda sets or clears the map and list click handlers. As a result, the buttons
 * do nothing until a save has succeeded.
 */
package pl.dormeren.amistad.pttk.screen.my_gpx.add_gpx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.io.InputStream
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.gpx.BaseGpxParser
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.segment.GpxSegment
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.userSpecificData.gpx.converter.GpxDataConverter
import pl.dormeren.amistad.pttk.userrepository.gpx.GpxTripRepository

class AddGpxViewModel(
        private val gpxTripRepository: GpxTripRepository,
        private val gpxParser: BaseGpxParser<GpxSegment, RoutePoint>,
        private val converter: GpxDataConverter,
        private val initialState: AddGpxViewState = AddGpxViewState()
) : CoroutineViewModel() {

    private val mutableViewStateData = MediatorLiveData<AddGpxViewState>()
    private val mutableViewEffectData = MutableLiveData<LifecycledObject<AddGpxViewEffect>>()
    private val mutableResultData = MutableLiveData<Lce<ConvertGpxResult>>()
    val resultData: LiveData<Lce<ConvertGpxResult>> = mutableResultData
    val viewStateData: LiveData<AddGpxViewState> = mutableViewStateData
    val viewEffectData: LiveData<LifecycledObject<AddGpxViewEffect>> = mutableViewEffectData


    private var onMapClickedLambda: (() -> Unit)? = null
    private var onListClickedLambda: (() -> Unit)? = null

    override fun doStart() {
    }

    init {
        // Keeps the click handlers in step with the latest result; a null value clears them, as an
        // error does.
        resultData.observe(this) {
            mapResultToClickLambda(it)
        }
        // Starts from a default state, and each new result produces the next state from the
        // previous one.
        mutableViewStateData.scanMap(AddGpxViewState(), mutableResultData, ::mapResultToViewState)
    }

    /**
     * Loading only turns progress on and keeps the other flags, so after Content then Loading both
     * showProgress and showSuccess are true. Error leaves showSuccess unchanged.
     */
    private fun mapResultToViewState(lastState: AddGpxViewState, result: Lce<ConvertGpxResult>): AddGpxViewState = when (result) {
        is Lce.Content -> lastState.copy(
            showProgress = false,
            showError = false,
            showSuccess = true
        )
        is Lce.Loading -> lastState.copy(
            showProgress = true
        )
        is Lce.Error -> lastState.copy(
            showProgress = false,
            showError = true,
            errorMessage = result.message.orEmpty()
        )
    }

    private fun mapResultToClickLambda(result: Lce<ConvertGpxResult>?) {

        when (result) {
            is Lce.Content -> {
                val content = result.content
                // The lambda captures this result, so the map effect carries the id of the trip
                // saved by that run.
                onMapClickedLambda = {
                    mutableViewEffectData.postEvent(AddGpxViewEffect.ShowOnMap(content.gpxTripId))
                }
                onListClickedLambda = {
                    mutableViewEffectData.postEvent(AddGpxViewEffect.GoToList)
                }
            }
            is Lce.Loading -> {
                onMapClickedLambda = null
                onListClickedLambda = null
            }
            is Lce.Error, null -> {
                onMapClickedLambda = null
                onListClickedLambda = null
            }
        }
    }


    fun parseGpx(fileName: String, testInputStream: InputStream?, segmentsId: Int) {
        // Loading is posted before the work starts, so the progress state appears before parsing
        // begins.
        mutableResultData.postValue(Lce.Loading())
        launch(DispatcherProvider.default) {
            try {
                // A null stream throws here and is reported through the catch below as the same
                // conversion error.
                val gpxFile = testInputStream!!
                val result = gpxParser.parseSegments(gpxFile, segmentsId)
                // A file that yields no segments counts as a failure and nothing is saved.
                if (result.isNotEmpty()) {
                    val gpxTripId = saveGpxToDatabase(fileName, result)
                    mutableResultData.postValue(Lce.Content(ConvertGpxResult(gpxTripId)))
                } else {
                    val message = BaseDormerenApplication.stringProvider(R.string.error_converting_gpx_file)
                    mutableResultData.postValue(Lce.Error(RequestFailure(IllegalStateException()), message, null))
                }
            } catch (e: Throwable) {
                val message = BaseDormerenApplication.stringProvider(R.string.error_converting_gpx_file)
                val request = RequestFailure(e)
                mutableResultData.postValue(Lce.Error(request, message, null))
            }
        }
    }

    /**
     * Returns the id that saveTrip gives back, which becomes gpxTripId in the posted result.
     */
    private fun saveGpxToDatabase(filename: String, result: List<GpxSegment>): Long {
        return converter.convert(filename, result)
                .let {
                    gpxTripRepository.saveTrip(it)
                }

    }

    /**
     * Does nothing unless the latest result was Content.
     */
    fun onMapButtonClicked() {
        onMapClickedLambda?.invoke()
    }

    fun onListButtonClicked() {
        onListClickedLambda?.invoke()
    }
}
