/*
 * Hosts a screen that collects a description and an email in a form, adds a map position to them
 * and sends the request through the form view model. Map lifecycle calls are passed to a
 * ControlledMapView. The camera starts at coordinates from the intent extras if any are present;
 * otherwise it follows the map view model's location flow, falling back to a position from
 * ApplicationSettings. Each time the camera comes to rest, the geographic point under the view
 * centre is passed to the map view model, and the confirm button sends the form values with that
 * model's last stored position. State from both view models goes to one renderer, and a success
 * effect shows a toast and closes the screen.
 */
package pl.dormeren.amistad.pttk.wrongSign.view

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import library.admistad.pl.map_library.CameraUpdate.safeUpdate
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.framework.core.forms.FormView
import pl.norririo.framework.core.forms.FormsController
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLng
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.dormeren_framework.extensions.getLatLong
import pl.norririo.library.androidUtilsLibrary.getTitle
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseActivity
import pl.dormeren.amistad.pttk.pttkSpecificFiles.CustomTileFactory
import pl.dormeren.amistad.pttk.pttkSpecificFiles.osmName
import pl.dormeren.amistad.pttk.settings.ApplicationSettings
import pl.dormeren.amistad.pttk.wrongSign.form.WrongSignFormViewEffect
import pl.dormeren.amistad.pttk.wrongSign.form.WrongSignFormViewModel
import pl.dormeren.amistad.pttk.wrongSign.map.WrongSignMapViewModel

class WrongSignActivity : BaseActivity() {

    override val layoutId = R.layout.activity_wrong_sign
    /**
     * Zoom level used for every camera move on this screen, whether the target comes from extras,
     * the user's location or settings.
     */
    private val mapZoom = 15f
    private val wrongSignFormViewModel: WrongSignFormViewModel by viewModel()
    private val wrongSignMapViewModel: WrongSignMapViewModel by viewModel()
    private val tileFactory: CustomTileFactory by lazy { CustomTileFactory(this) }

    /**
     * Built lazily, so the lookups run on first use rather than at construction; the casts throw
     * if either view does not implement FormView.
     */
    private val formController: FormsController by lazy {
        FormsController()
            .apply {
                addFormView(findViewById<View>(R.id.description_field) as FormView)
                addFormView(findViewById<View>(R.id.email_field) as FormView)
            }
    }

    /**
     * The renderer gets the same controller whose fields the confirm button reads, so rendered
     * form state and sent values refer to the same views.
     */
    private val renderer: WrongSignRenderer by lazy {
        val viewGroup = findViewById<ViewGroup>(R.id.activity_wrong_sign_root)
        WrongSignRenderer(viewGroup, formController)
    }


    fun getMapView() = findViewById<ControlledMapView>(R.id.mapView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view gets its onCreate before any camera move is queued on it by
        // moveToDefaultLocation.
        initializeMap(savedInstanceState)
        moveToDefaultLocation(intent.extras)
        // Missing extras or a missing title both produce an empty title.
        val title = intent.extras?.getTitle() ?: ""
        setActivityTitle(title, null)
        wrongSignMapViewModel.viewStateData.observeSkipNull(this) { renderer.renderMapState(it) }
        wrongSignFormViewModel.viewStateData.observeSkipNull(this) { renderer.renderFormState(it) }
        wrongSignFormViewModel.viewEffectData.observeEvent(this) { resolveViewEffect(it) }
        prepareForm()
    }

    // Screen position of the map view's centre
    private val mapPoint: Point
        get() {
            val map = findViewById<ControlledMapView>(R.id.mapView)
            // Centre is half the view size in the map view's own coordinates, e.g. width 1080
            // gives x 540.
            val x = (map.width / 2f).toInt()
            val y = (map.height / 2f).toInt()
            return Point(x, y)
        }

    /**
     * With coordinates in the extras the camera moves at once and the location flow is never
     * collected.
     */
    private fun moveToDefaultLocation(extras: Bundle?) {
        val latLng = extras?.getLatLong()
        if (latLng == null) {
            observeLocation()
        } else {
            moveTo(latLng, mapZoom)
        }
    }

    private fun resolveViewEffect(viewEffect: WrongSignFormViewEffect) {
        when (viewEffect) {
            is WrongSignFormViewEffect.ShowError -> toast(viewEffect.errorMessage)
            is WrongSignFormViewEffect.ShowSuccess -> {
                toast(viewEffect.successMessage)
                finish()
            }
        }
    }

    private fun initializeMap(savedInstanceState: Bundle?) {
        getMapView().onCreate(savedInstanceState)
        // Once the map is ready, the style function of the tile built for osmName() is applied to
        // it.
        getMapView().getMapAsync {
            val tile = tileFactory.createTile(osmName())
            getMapView().runOnMap { tile.styleFunction.invoke(it) }
        }
        setMapViewListener()
    }

    private fun prepareForm() {
        val confirmButton = findViewById<View>(R.id.confirm_button)
        confirmButton.onClick {
            val map = formController.createRequestMap()
            // This is the position the map view model last stored at camera idle, not a fresh read
            // of the camera.
            val lastMapPosition = wrongSignMapViewModel.lastMapPosition
            wrongSignFormViewModel.sendRequest(map, lastMapPosition)
        }
    }

    private fun setMapViewListener() {
        getMapView().addOnMapCameraIdleAction({
            // The centre pixel is projected to map coordinates, so the stored position is whatever
            // lies under the middle of the view.
            val latLng = it.projection
                .fromScreenLocation(mapPoint)
                .toLatLngAlt()
            wrongSignMapViewModel.onMapIdle(latLng)
            false
        })
    }

    private fun observeLocation() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED and resumes
            // collecting after the screen returns.
            wrongSignMapViewModel.locationViewEvent
                .flowWithLifecycle(lifecycle)
                .collect {
                    // Every emission moves the camera again, so a success that follows a failure
                    // still moves it to the user's location.
                    if (it is LocationState.Success) {
                        moveToUserLocation(it.location.toLatLngAlt())
                    } else {
                        // Any state other than Success, not only a specific error, sends the
                        // camera to the settings position.
                        moveToDefaultLocation()
                    }
                }
        }
    }

    private fun moveToDefaultLocation() {
        // Only the position half of the settings pair is used; the camera always zooms to mapZoom
        // instead.
        val (latLng, _) = ApplicationSettings.baseCameraUpdateIngredients
        moveTo(latLng, mapZoom)
    }

    private fun moveToUserLocation(latLngAlt: LatLngAlt) {
        moveTo(latLngAlt.toLatLng(), mapZoom)
    }

    private fun moveTo(latLng: LatLng, zoom: Float) {
        // The creator is read before the block is queued, and the update itself is built inside
        // runOnMap so it is made with the map at hand.
        val cameraUpdateCreator = BaseDormerenApplication.cameraUpdateCreator
        getMapView().runOnMap {
            val update = cameraUpdateCreator.getCameraUpdate(zoom, latLng)
            it.safeUpdate(update, false)
        }
    }

    /**
     * Each lifecycle callback from here to the end of the class is passed on to the map view after
     * the activity's own handling, keeping it in step with the activity.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        getMapView().onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMapView().onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        getMapView().onStop()
    }

    override fun onResume() {
        super.onResume()
        getMapView().onResume()
    }

    override fun onPause() {
        super.onPause()
        getMapView().onPause()
    }

    override fun onStart() {
        super.onStart()
        getMapView().onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        getMapView().onDestroy()
    }
}
