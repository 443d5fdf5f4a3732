/*
 * Drives the wrong-sign map screen by turning a stream of Lce results into a WrongSignMapViewState
 * and passing location updates on as events. Results enter mutableResultData from two places.
 * loadTrails runs at construction and posts Loading, then segments with their stylist, built on
 * the IO dispatcher. onMapIdle adds the point the map stopped at. scanMap combines each result
 * with the previous state through mapResultToViewState. Every mapping copies the last state, so
 * the trails and the map position survive each other's updates.
 */
package pl.dormeren.amistad.pttk.wrongSign.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.observeLocation.LocationRequests
import pl.norririo.framework.core_dormeren_framework.router.base.ControlledRouter
import pl.norririo.framework.core_dormeren_framework.router.style.DrawIngredient
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.norririo.traseo.core.architecture.EventFlow

class WrongSignMapViewModel(
    val controlledRouter: ControlledRouter,
    val drawIngredientProvider: DrawIngredientProvider,
    private val suspendPermissions: SuspendPermissions
) : CoroutineViewModel() {

    private val mutableViewStateData = MediatorLiveData<WrongSignMapViewState>()
    private val mutableResultData = MediatorLiveData<Lce<WrongSignResult>>()
    val viewStateData: LiveData<WrongSignMapViewState> = mutableViewStateData

    private val mutableLocation = EventFlow<LocationState>()
    val locationViewEvent: Flow<LocationState> = mutableLocation.asFlow()

    var lastMapPosition: LatLngAlt? = null

    init {
        // Seeded with showProgress = true, so the screen shows progress before the first result is
        // mapped.
        mutableViewStateData.scanMap(
            WrongSignMapViewState(showProgress = true),
            mutableResultData,
            ::mapResultToViewState
        )
        loadTrails()

        // Forward every location update as a one-off view event
        observeLocation(
            requests = LocationRequests.slowLocationRequest,
            permissions = suspendPermissions
        ) { state ->
            viewModelScope.launch {
                mutableLocation.emitEvent(state)
            }
        }
    }

    override fun doStart() {
    }

    private fun loadTrails() {
        // postValue hands values to the main thread and keeps only the latest pending one, so
        // Loading can be skipped if Content is posted before Loading is delivered.
        mutableResultData.postValue(Lce.Loading())

        controlledRouter.post { router ->
            launch(DispatcherProvider.IO) {
                // Runs on the IO dispatcher, which keeps segment building off the main thread; the
                // segments and their style map both come from this single ingredient, so they stay
                // paired.
                val allSegments: DrawIngredient.Navigation = drawIngredientProvider.getIngredientForAllSegments(router)
                val predefinedStylist = RouterStylist.PredefinedStylist(styleMap = allSegments.segmentStyleMap)
                val segmentsWithStylist = WrongSignResult.SegmentsWithStylist(
                    allSegments.segments,
                    predefinedStylist
                )
                // This uses postValue instead of setting value because this coroutine runs off the
                // main thread.
                mutableResultData.postValue(Lce.Content(segmentsWithStylist))
            }
        }
    }

    /**
     * Loading and Error only reset the three flags, while mapPosition and drawIngredient carry
     * over from lastState. For example, a Loading that arrives after trails were drawn gives
     * showProgress = true and keeps the same drawIngredient.
     */
    fun mapResultToViewState(
        lastState: WrongSignMapViewState,
        lce: Lce<WrongSignResult>
    ) = when (lce) {
        is Lce.Loading -> lastState.copy(
            showProgress = true,
            showSuccess = false,
            showError = false
        )
        is Lce.Error -> lastState.copy(
            showProgress = false,
            showSuccess = false,
            showError = true
        )
        is Lce.Content -> mapContentToViewState(lce.content, lastState)
    }

    /**
     * Each content kind changes only its own field: NewMapPoint sets mapPosition, and
     * SegmentsWithStylist wraps its segments and stylist into a WrongSignTrailDrawIngredient. Both
     * kinds clear progress and error.
     */
    private fun mapContentToViewState(
        content: WrongSignResult,
        lastState: WrongSignMapViewState
    ) = when (content) {
        is WrongSignResult.NewMapPoint -> lastState.copy(
            showProgress = false,
            showSuccess = true,
            showError = false,
            mapPosition = content.idlePoint
        )
        is WrongSignResult.SegmentsWithStylist -> lastState.copy(
            showProgress = false,
            showSuccess = true,
            showError = false,
            drawIngredient = WrongSignTrailDrawIngredient(content.segments, content.stylist)
        )
    }

    /**
     * lastMapPosition is set at once, while the view state sees the point only after the value
     * is set on the main thread.
     */
    fun onMapIdle(idlePoint: LatLngAlt) {
        val point = WrongSignResult.NewMapPoint(idlePoint)
        lastMapPosition = idlePoint
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, where setting value directly is allowed.
            mutableResultData.value = Lce.Content(point)
        }
    }

}
