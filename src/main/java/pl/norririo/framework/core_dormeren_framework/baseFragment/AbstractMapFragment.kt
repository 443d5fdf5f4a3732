/*
 * Provides a base fragment that hosts a ControlledMapView, its layer picker and a location button.
 * onCreate sends the user to GooglePlayServicesActivity when Play Services is missing.
 * onCreateView inflates the layout, creates the map and asks for it asynchronously. onViewCreated
 * builds the LayerPicker and wires the buttons, and onViewMeasured adds padding, the location
 * button and the orientation listener. onViewStateRestored starts location observation, which
 * converts each state and pushes it into observeLocation, where the location button reads it. Each
 * lifecycle callback is forwarded to the map through privateMapView until onDestroyView destroys
 * the map and clears that reference.
 */
package pl.norririo.framework.core_dormeren_framework.baseFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.GoogleMap

import io.reactivex.subjects.BehaviorSubject

import kotlin.time.Duration.Companion.seconds

import library.admistad.pl.map_library.CameraUpdate.safeUpdate
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.admistad.pl.map_library.LayerPicker.Dialog.DialogProvider
import library.admistad.pl.map_library.LayerPicker.LayerPicker
import library.admistad.pl.map_library.LayerPicker.Tile.DefaultTileFactory
import library.admistad.pl.map_library.LocationButton.LocationButton

import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core.observeLocation.LocationRequests
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.file.FileType
import pl.norririo.library.coroutineLocation.provider.observeLocationWithPreLoad
import pl.norririo.library.coroutineLocation.state.LocationState as CoroutineLocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.location_provider_library.location.LocationState
import pl.norririo.library.viewUtilsLibrary.dip

abstract class AbstractMapFragment : ArgumentProcessorFragment(), DialogProvider {

    /**
     * Assigned in onCreateView and not cleared afterwards; prepareMap, onViewCreated,
     * onViewMeasured and the location button use it directly, so reading it before onCreateView
     * throws.
     */
    lateinit var mapView: ControlledMapView
    /**
     * Nullable copy of mapView, set in onCreateView and cleared in onDestroyView. Lifecycle
     * forwarding goes through it, so callbacks that run without a created view skip the map instead
     * of reading the uninitialised lateinit.
     */
    private var privateMapView: ControlledMapView? = null

    var locationButton: View? = null

    /**
     * A BehaviorSubject replays its latest value, so a LocationButton that subscribes after the
     * first fix still gets the current state at once.
     */
    internal val observeLocation = BehaviorSubject.create<LocationState>()
    open val locationButtonId = R.id.location_button
    private var layerDialog: MaterialDialog? = null

    /**
     * Resolved on first read, which is the LayerPicker constructor in onViewCreated or
     * tileFactory, whichever comes first.
     */
    protected val offlineMapsPath by lazy { BaseDormerenApplication.fileSettings.getFileProvider(FileType.MAP).path }

    open val mapButtonId = R.id.map_layer_button
    open val mapId = R.id.map_view

    /**
     * Lazy because requireContext() only works once the fragment is attached; the factory is
     * handed to LayerPicker.
     */
    open val tileFactory by lazy { DefaultTileFactory(requireContext(), offlineMapsPath) }
    open val savePickedLayer = true

    open val defaultZoom = 17f

    /**
     * Holds the last reported compass state so that onCompassVisibilityChanged fires only on
     * transitions; it starts false, matching a map with zero bearing and tilt.
     */
    private var compassVisible = false

    lateinit var layerPicker: LayerPicker

    @get:LayoutRes
    abstract val baseMapLayoutId: Int

    open val coreInflater by lazy { CoreInflater(requireContext()).withBaseLayout(baseMapLayoutId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When Play Services is not usable, the host activity is finished, both transmitters are
        // cleared and destroyed, and the explanatory activity is started.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
            != ConnectionResult.SUCCESS
        ) {
            finishActivity()
            onViewMeasuredTransmitter.clearAndDestroy()
            onViewCreatedTransmitter.clearAndDestroy()
            requireContext().startWithDefaultAnimation(Intent(requireContext(), GooglePlayServicesActivity::class.java))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! throws if the inflater returns null; prepareMap runs later, once the map is
        // ready.
        return coreInflater.inflate(layoutId)!!.apply {
            mapView = this.findViewById(mapId)
            privateMapView = mapView
            mapView.onCreate(savedInstanceState)
            mapView.getMapAsync { googleMap ->
                prepareMap(googleMap)
            }
        }
    }

    /**
     * Moves the camera to the application default without animation; overrides should call super
     * to keep that initial position.
     */
    protected open fun prepareMap(it: GoogleMap) {
        it.safeUpdate(
            BaseDormerenApplication.defaultCameraUpdate,
            animate = false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built before prepareMapButtons and before super so the button listener and getDialog
        // find it initialised; calling getDialog earlier throws.
        layerPicker = LayerPicker(requireContext(), mapView, childFragmentManager, offlineMapsPath, tileFactory, savePickedLayer)
        prepareMapButtons(view as ViewGroup)
        super.onViewCreated(view, savedInstanceState)
    }

    open fun onMapContentReady() {
        // Fades the map view from its current alpha to fully opaque over 1000 ms.
        mapView.animate().alpha(1f).setDuration(1000)
    }

    override fun onViewMeasured(view: View, savedInstanceState: Bundle?) {
        super.onViewMeasured(view, savedInstanceState)
        // These steps run after measurement, so the map and its buttons already have their size
        // when padding and listeners are applied.
        setLocationClickListener(view)
        setDefaultMapPaddings(mapView)
        // The compass counts as visible whenever bearing or tilt is non-zero.
        // onCompassVisibilityChanged fires only on a transition, while onMapOrientationChange fires
        // on every change.
        mapView.addOnMapOrientationChangeAction { googleMap: GoogleMap, bearing: Float, tilt: Float ->
            if (compassVisible && bearing == 0f && tilt == 0f) {
                // Example: bearing 30, tilt 0 while hidden flips the state to true and reports
                // true; bearing 45 then reports nothing; bearing 0, tilt 0 flips it back and
                // reports false.
                compassVisible = false
                onCompassVisibilityChanged(false)
            } else if (!compassVisible && (bearing != 0f || tilt != 0f)) {
                compassVisible = true
                onCompassVisibilityChanged(true)
            }
            onMapOrientationChange(bearing, tilt)
            false
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Tied to the view lifecycle, so the observation is cancelled when the view is destroyed
        // and started again for each new view; each fix waits at most 30 seconds.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            observeLocationWithPreLoad(
                locationRequest = LocationRequests.fastLocationRequest,
                coroutinePermission = CoroutinePermissions.instance,
                timeout = 30.seconds,
                preloadAction = { state: CoroutineLocationState ->
                    val statePair = when (state) {
                        is CoroutineLocationState.Success -> LocationState.Success(state.location)
                        CoroutineLocationState.LocationDisabled -> LocationState.Disabled
                        // No fix is reported the same way as disabled location, so subscribers
                        // cannot tell the two apart.
                        CoroutineLocationState.NoLocation -> LocationState.Disabled
                        CoroutineLocationState.NoPermission -> LocationState.PermissionDenied
                    }
                    observeLocation.onNext(statePair)
                }
            )
        }
    }

    open fun onMapOrientationChange(bearing: Float, tilt: Float) {

    }

    open fun onCompassVisibilityChanged(compassVisible: Boolean) {

    }

    private fun setLocationClickListener(view: View) {
        (view.findViewById<View>(locationButtonId) as? LocationButton)?.initialize(mapView) {
            observeLocation
        }
    }

    override fun onStart() {
        super.onStart()
        // Null before onCreateView and after onDestroyView, so the call is skipped when no map
        // exists.
        privateMapView?.onStart()
    }

    private fun prepareMapButtons(baseView: ViewGroup) {
        // With no layer button in the layout, no listener is set; locationButton stays null when
        // its id is absent.
        baseView.findViewById<View>(mapButtonId)?.setOnClickListener {
            layerPicker.invoke()
        }
        locationButton = baseView.findViewById(locationButtonId)
    }

    override fun getDialog(): MaterialDialog {
        // Built once from the picker's builder after customizeDialog, then returned from the cache
        // on later calls.
        if (layerDialog == null)
            layerDialog = customizeDialog(this.layerPicker.dialogBuilder).build()
        return layerDialog!!
    }

    open fun customizeDialog(dialogBuilder: MaterialDialog.Builder): MaterialDialog.Builder = dialogBuilder

    open fun setDefaultMapPaddings(mapView: ControlledMapView) {
        // Only the left padding is set, to 12 dp converted to pixels.
        mapView.setMapPaddingLeft(dip(12))
    }

    override fun onLowMemory() {
        privateMapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onStop() {
        super.onStop()
        privateMapView?.onStop()
    }

    override fun onResume() {
        super.onResume()
        privateMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        privateMapView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed with its view, and the reference is nulled so later callbacks skip
        // it.
        privateMapView?.onDestroy()
        privateMapView = null
    }

}
