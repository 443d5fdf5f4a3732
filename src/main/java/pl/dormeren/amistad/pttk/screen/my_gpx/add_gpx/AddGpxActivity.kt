/*
 * Imports a GPX file from the intent's URI by opening it as an input stream and passing it, with a
 * name taken from the URI, to the view model for parsing. The view model reports progress, success
 * or error as view states, and each state shows or hides the matching views. It also sends
 * one-shot effects that take the user either to the global map showing the imported trip or to the
 * GPX list. The same URI is given to the view model as its creation parameter.
 */
package pl.dormeren.amistad.pttk.screen.my_gpx.add_gpx

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import java.io.InputStream
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.parameter.parametersOf
import pl.norririo.framework.core.extensions.putTask
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.router.RouterTypePickHelper
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.putTripSelectorLoader
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.putTripSelectorPoiLoader
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseActivity
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.screen.my_gpx.list.GpxListActivity
import pl.dormeren.amistad.pttk.settings.PttkTasks
import pl.dormeren.amistad.pttk.userSpecificData.gpx.GpxTripLoader
import pl.dormeren.amistad.pttk.userSpecificData.gpx.GpxTripPoiLoader

class AddGpxActivity : BaseActivity() {

    override val layoutId = R.layout.activity_add_gpx

    /**
     * The view model gets the intent URI as its parameter, or no parameters when the intent has no
     * data.
     */
    private val gpxViewModel by viewModel<AddGpxViewModel>(parameters = { intentParameterList() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gpxViewModel.viewStateData.observeSkipNull(this, ::renderViewState)
        gpxViewModel.viewEffectData.observeEvent(this, ::resolveViewEffect)
        setupClickListeners()
        // Parsing starts on a fresh launch. After recreation it runs only if the view model has no
        // result yet, so a finished import is not repeated after a rotation.
        if (savedInstanceState == null || gpxViewModel.resultData.value == null) startParsingGpx()
    }

    private fun startParsingGpx() {
        intent
            ?.data
            ?.let { uri ->
                val inputStream: InputStream? = try {
                    // If the stream cannot be opened, null is still passed to parseGpx, and the
                    // view model handles that case.
                    contentResolver.openInputStream(uri)
                } catch (e: Exception) {
                    null
                }
                val tripName = createGpxName(uri)
                gpxViewModel.parseGpx(tripName, inputStream, 1)
            }
    }

    /**
     * Removes every ".gpx" from the last path segment and keeps the text after the final slash.
     * For example, "files/trip.gpx" becomes "files/trip" and then "trip". A missing segment gives
     * an empty name.
     */
    private fun createGpxName(it: Uri): String =
        (it.lastPathSegment
            ?.replace(".gpx", "") ?: "")
            .split('/')
            .let { list ->
                list.lastOrNull() ?: list.first()
            }

    private fun setupClickListeners() {
        findViewById<View>(R.id.add_gpx_map_button).onClick { gpxViewModel.onMapButtonClicked() }
        findViewById<View>(R.id.add_gpx_list_button).onClick { gpxViewModel.onListButtonClicked() }
    }

    private fun resolveViewEffect(viewEffect: AddGpxViewEffect) {
        when (viewEffect) {
            is AddGpxViewEffect.ShowOnMap -> {
                // This screen finishes before the next one starts, so going back from the map or
                // the list does not return here.
                finish()
                val loader = GpxTripLoader(viewEffect.gpxTripId)
                val loaderPoi = GpxTripPoiLoader()
                val params: Bundle = Bundle()
                    .putTask(PttkTasks.START_WITH_CUSTOM_LOADER)
                    .putTask(PttkTasks.SHOW_TRIP_PANEL_ON_START)
                    .putTask(RouterTypePickHelper.PREPARE_GLOBAL_ROUTER)
                    .putTask(GlobalMapTasks.ENABLE_POI_FILTER)
                    .putTask(GlobalMapTasks.OBSERVE_SQL_SEGMENTS)
                    .putTripSelectorLoader(loader)
                    .putTripSelectorPoiLoader(loaderPoi)
                val intent = Intent(this, GlobalMapActivity::class.java).apply {
                    // CLEAR_TOP reuses a map activity already in the task and removes the
                    // activities above it. The extras carry the tasks and loaders that make the
                    // map open on the imported trip and its points of interest.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtras(params)
                }
                startWithDefaultAnimation(intent)
            }
            AddGpxViewEffect.GoToList -> {
                finish()
                startWithDefaultAnimation(Intent(this, GpxListActivity::class.java))
            }
        }
    }

    private fun renderViewState(viewState: AddGpxViewState) {
        setActivityTitle(viewState.convertGpxTitle, null)
        findViewById<View>(R.id.add_gpx_progress).setVisibilityBoolean(viewState.showProgress)
        findViewById<View>(R.id.add_gpx_success_title).setVisibilityBoolean(viewState.showSuccess)
        // The list and map buttons use the same success flag as the success title, so they appear
        // only after a successful import.
        findViewById<View>(R.id.add_gpx_list_button).setVisibilityBoolean(viewState.showSuccess)
        findViewById<View>(R.id.add_gpx_map_button).setVisibilityBoolean(viewState.showSuccess)
        findViewById<View>(R.id.add_gpx_error_title).setVisibilityBoolean(viewState.showError)
    }

    fun intentParameterList(): ParametersHolder = intent.data?.let { parametersOf(it) } ?: emptyParametersHolder()

}
