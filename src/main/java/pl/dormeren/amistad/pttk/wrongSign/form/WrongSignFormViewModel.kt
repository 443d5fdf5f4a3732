/*
 * Submits a wrong-sign report and turns the outcome into form state plus one-off messages.
 * sendRequest posts Lce values into mutableResultData. scanMap folds each value with the previous
 * state through mapResultToViewState, starting from a default WrongSignFormViewState, and
 * viewStateData exposes the result. Success and failure also post a message effect, while
 * validation errors only change state.
 */
package pl.dormeren.amistad.pttk.wrongSign.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.core.forms.FormRequestErrors
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.wrongSign.network.WrongSignNetworking
import pl.dormeren.amistad.pttk.wrongSign.network.WrongSignResponse

class WrongSignFormViewModel(val networking: WrongSignNetworking) : CoroutineViewModel() {

    private val mutableViewStateData = MediatorLiveData<WrongSignFormViewState>()
    private val mutableViewEffectData = MutableLiveData<LifecycledObject<WrongSignFormViewEffect>>()
    private val mutableResultData = MutableLiveData<Lce<WrongSignFormResult>>()


    val viewStateData: LiveData<WrongSignFormViewState> = mutableViewStateData
    val viewEffectData: LiveData<LifecycledObject<WrongSignFormViewEffect>> = mutableViewEffectData

    init {
        // Registering here in init means every Lce posted later is folded, and copy keeps any
        // fields a branch does not touch.
        mutableViewStateData.scanMap(WrongSignFormViewState(), mutableResultData, ::mapResultToViewState)
    }

    fun mapResultToViewState(lastState : WrongSignFormViewState, lce: Lce<WrongSignFormResult>): WrongSignFormViewState {
        // Loading and Error both clear the field errors, so stale validation messages disappear on
        // resubmit or on an outright failure. Only content can set errors.
        return when(lce){
            is Lce.Loading -> lastState.copy(showProgress = true, errors = FormRequestErrors())
            is Lce.Error -> lastState.copy(showProgress = false, errors = FormRequestErrors())
            is Lce.Content -> {
                mapContentToViewState(lce.content, lastState)
            }
        }
    }

    private fun mapContentToViewState(content: WrongSignFormResult, lastState: WrongSignFormViewState): WrongSignFormViewState {
       // FormError replaces the errors wholesale. Success resets them to an empty
       // FormRequestErrors rather than null.
       return when(content){
           is WrongSignFormResult.FormError -> lastState.copy(showProgress = false, errors = content.formErrors)
           WrongSignFormResult.Success -> lastState.copy(showProgress = false, errors = FormRequestErrors())
       }
    }

    fun sendRequest(requestMap : Map<String, Any?>, mapPoint : LatLngAlt?){
        launch {
            // postValue lets this coroutine publish from any thread. Loading goes out before the
            // call so progress shows while it runs.
            mutableResultData.postValue(Lce.Loading())
            // Suspends until the networking layer returns. A null mapPoint is passed through
            // unchanged.
            val response = networking.sendNetworkRequest(requestMap,mapPoint)
            when(response){
                WrongSignResponse.Success -> {
                    mutableResultData.postValue(Lce.Content(WrongSignFormResult.Success))
                    mutableViewEffectData.postEvent(
                            WrongSignFormViewEffect.ShowSuccess(
                                    getString(R.string.thank_you_for_reporting)
                            )
                    )
                }
                is WrongSignResponse.FormErrors -> {
                    // Validation errors appear only in the view state. No message effect is posted
                    // for them.
                    mutableResultData.postValue(Lce.Content(WrongSignFormResult.FormError(response.formErrors)))
                }
                is WrongSignResponse.Failure -> {
                    // The requestFailure is carried into Lce.Error, but mapResultToViewState
                    // ignores it and only hides progress.
                    mutableResultData.postValue(Lce.Error(response.requestFailure))
                    mutableViewEffectData.postEvent(
                            WrongSignFormViewEffect.ShowError(
                                    getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)
                            )
                    )
                }
            }
        }
    }

    override fun doStart() {
    }

    /**
     * Resolves strings through the application object, so the view model holds no Context.
     */
    private fun getString(id : Int) : String{
        return BaseDormerenApplication.getString(id)
    }
}
