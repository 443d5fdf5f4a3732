/*
 * Drives the trip-recording controls on the map screen, linking a route from the recorder
 * repository to one black polyline on the map. toggleRecordingButton shows a record button whose
 * click asks for location permission and then calls startRecording. startRecording waits for the
 * first successful location, gets or creates the active route, and starts the recording service
 * unless a session is already current. It then follows that route to redraw the line and rebind
 * the save button. watchSession follows the service's session state to swap the play/pause button
 * and to reset everything on stop, and doOnDestroyView disposes both subscriptions.
 */
package pl.dormeren.amistad.pttk.screen.map.tripRecording

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import library.admistad.pl.map_library.CameraUpdate.safeUpdate
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.amistad.pl.recorder.RouteRecorder
import library.amistad.pl.recorder.point.RoutePoint
import library.amistad.pl.recorder.recording.RouteRecordingService
import library.amistad.pl.recorder.route.RecordedRoute
import library.amistad.pl.recorder.session.SessionHolder
import library.amistad.pl.recorder.session.SessionState
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.dormeren_framework.extensions.startWithItemId
import pl.norririo.library.androidUtilsLibrary.location.toGoogleLatLng
import pl.norririo.library.audio_manager_library.R
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.viewUtilsLibrary.fadeIn
import pl.norririo.library.viewUtilsLibrary.fadeOut
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.dormeren.extensions_rx.onMainThread
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow

class PttkRecorder(
    private val mapView: ControlledMapView,
    private val userLocationStateEmitter: Observable<LocationState>,
    private val playPauseImageView: ImageView,
    private val saveButton: ImageView,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Holds the location-to-route chain built by startRecording, which disposes and replaces it on
     * each call.
     */
    private var recordingDisposable: Disposable? = null
    /**
     * Holds the session-state subscription; watchSession disposes and replaces it on each call.
     */
    private var sessionDisposable: Disposable? = null
    /**
     * Every camera-idle redraw is registered under this one tag, so a newer callback replaces the
     * older one and resetRecorder can remove it.
     */
    private val CAMERA_IDLE_REFRESH_POLYLINE_TAG = "CAMERA_IDLE_REFRESH_POLY"
    /**
     * The single line reused for every redraw; createNew makes it lazily on the first draw, and
     * resetRecorder removes and clears it.
     */
    private var polyline: Polyline? = null
    /**
     * Written only by watchSession; it starts as IDLE, so isRecording returns false until a
     * session state arrives.
     */
    private var currentState: SessionState = SessionState.IDLE
    private var currentPoints = listOf<RoutePoint>()


    /**
     * Shows or hides the record button, but only while no session is recording or paused; the
     * isRecording guard shows its own toast when it returns early.
     */
    fun toggleRecordingButton() {
        //If recording do nothing
        if (isRecording()) return

        //If recording button is shown then hide the button an all button needed
        if (playPauseImageView.isVisible) {
            playPauseImageView.hideView()
        } else {
            // The icon is reset to the red record drawable without animation, because the button
            // is about to appear from hidden.
            setRecordingIcon(playPauseImageView, false)
            playPauseImageView.showView()
            // This permission-then-start handler stays in place until watchSession installs the
            // pause or resume handler.
            playPauseImageView.setOnClickListener {
                coroutineScope.launch {
                    val result = CoroutinePermissions.instance.requestLocation()
                    // Any permission level other than NONE counts as granted.
                    if (result != LocationPermission.NONE) {
                        startRecording()
                    } else {
                        context.toast(pl.norririo.library.translationsLibrary.R.string.location_permission_denied)
                    }
                }
            }
        }
    }

    /**
     * Does nothing, apart from the isRecording toast, while a session is recording or paused;
     * otherwise it rebuilds the whole route chain.
     */
    fun startRecording() {
        //Check current recording session
        val currentSession = RouteRecordingService.sessionSubject.value

        //Do not run if already recording
        if (isRecording()) return

        //Dispose recorder
        this.recordingDisposable?.dispose()
        //Start observing location
        this.recordingDisposable = userLocationStateEmitter
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Each non-success location state shows a toast and is then filtered out, and
                // take(1) ends the wait at the first success, so the route is fetched only once
                // per call.
                if (it !is LocationState.Success) {
                    context.toast(context.getString(R.string.check_your_location_state))
                }
            }
            .observeOn(Schedulers.io())
            .filter { it is LocationState.Success }
            .take(1)
            .flatMapSingle { RouteRecorder.repository.getActiveOrCreate() }
            .doOnNext {
                // currentSession is read when startRecording runs. If a session was already
                // current, the service is not started again and the existing active route is only
                // observed.
                if (currentSession !is SessionHolder.Current) {
                    //Start new recording session with active route
                    RouteRecordingService.startWithRouteId(it.id, this.context)
                }
            }
            .toFlowable(BackpressureStrategy.DROP)
            .flatMap { route ->
                //Observe active route
                RouteRecorder.repository.observeRoute(route.id)
            }
            .onMainThread() //Switch to main to perform drawing map
            .doOnNext { onNewRoute(it) } //Handle new Route
            .filter { it.points.isEmpty().not() }
            .distinctUntilChanged { old, new ->
                old.points.size == new.points.size
            }
            .subscribe { route ->
                onNewPoints(route.points)
                // currentPoints only records the last drawn list; the drawing itself uses
                // route.points directly.
                currentPoints = route.points
            }


        // Subscribes to session state after the route chain is set up, so the buttons and
        // currentState follow the service from here on.
        watchSession()
    }

    private fun isRecording(): Boolean {
        // PAUSED counts as recording, so every caller also blocks while paused, and each true
        // result shows the in-progress toast.
        return if (currentState == SessionState.RECORDING || currentState == SessionState.PAUSED) {
            context.toast(BaseDormerenApplication.getString(pl.dormeren.amistad.pttk.R.string.recording_in_progress))
            true
        } else {
            false
        }
    }


    /**
     * Maps each current SessionHolder to its session's state stream and ignores other holders, so
     * currentState keeps its last value when there is no session.
     */
    fun watchSession() {
        sessionDisposable?.dispose()
        sessionDisposable =
            RouteRecordingService.sessionSubject
                .flatMap { holder ->
                    if (holder is SessionHolder.Current) {
                        Observable.just(holder.session)
                    } else {
                        Observable.empty()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { it.stateEmitter }
                .doOnNext { currentState = it }
                .subscribeOrThrow {
                    when (it) {
                        SessionState.RECORDING -> {
                            //Show record and save button
                            changeButtonsVisibility(true)
                            //Center camera on user location
                            val currentLatLng =
                                (getLastCachedLocation() as? LocationState.Success)?.location
                                    ?.toLatLngAlt()
                                    ?.toGoogleLatLng()
                            // The camera moves to zoom 17 only when a cached successful location
                            // exists; otherwise it stays where it is.
                            if (currentLatLng != null) {
                                val cameraUpdate =
                                    BaseDormerenApplication.cameraUpdateCreator.getCameraUpdate(
                                        17f,
                                        currentLatLng
                                    )
                                mapView.runOnMap { it.safeUpdate(cameraUpdate, true) }
                            }
                            //Set recording icon button
                            val newColor =
                                context.loadColor(pl.norririo.framework.core_dormeren_framework.R.color.black_80)
                            //Pause recording
                            playPauseImageView.setOnClickListener {
                                // While recording, a tap pauses through the service.
                                RouteRecordingService.pause(context)
                            }
                            //Update button to pause recording
                            animateDrawableAndColorChange(
                                playPauseImageView,
                                pl.dormeren.amistad.pttk.R.drawable.button_pause,
                                newColor
                            )
                        }
                        SessionState.PAUSED -> {
                            //Show record and save button
                            changeButtonsVisibility(true)
                            //Resume recording
                            playPauseImageView.setOnClickListener {
                                // While paused, a tap sends the service a foreground-service
                                // intent with the RESUME action.
                                val myIntent = Intent(context, RouteRecordingService::class.java)
                                myIntent.action = "RESUME"
                                ContextCompat.startForegroundService(context, myIntent)
                            }
                            //Update button to record again
                            setRecordingIcon(playPauseImageView, true)
                        }
                        SessionState.STOPPED -> {
                            // A stopped session hides the buttons and clears the drawn line.
                            resetRecorder()
                        }
                        SessionState.IDLE -> {
                        }
                    }
                }
    }

    /**
     * Sets the red record icon, either with the rotate-and-fade swap or instantly.
     */
    fun setRecordingIcon(button: ImageView, withAnimation: Boolean) {
        val colorRed = context.loadColor(pl.dormeren.amistad.pttk.R.color.red)
        if (withAnimation) {
            animateDrawableAndColorChange(button, pl.dormeren.amistad.pttk.R.drawable.drawer_record, colorRed)
        } else {
            button.setImageResource(pl.dormeren.amistad.pttk.R.drawable.drawer_record)
            button.imageTintList = ColorStateList.valueOf(colorRed)
        }
    }

    /**
     * Fades the save and play/pause buttons in or out together.
     */
    fun changeButtonsVisibility(visible: Boolean) {
        if (visible) {
            saveButton.fadeIn()
            playPauseImageView.fadeIn()
        } else {
            saveButton.fadeOut()
            playPauseImageView.fadeOut()
        }
    }


    /**
     * The route subscription is left running, and the next draw creates a fresh polyline through
     * createNew.
     */
    private fun resetRecorder() {
        changeButtonsVisibility(false)
        polyline?.remove()
        polyline = null
        currentPoints = listOf()
        mapView.removeOnMapIdleAction(CAMERA_IDLE_REFRESH_POLYLINE_TAG)
    }


    private fun animateDrawableAndColorChange(
        imageView: ImageView,
        resourceId: Int,
        toColor: Int
    ) {
        // At the end of the first phase the view is invisible, so the icon and tint change unseen.
        // The second phase returns the rotation to an absolute 0, so the view ends upright however
        // often this runs.
        imageView.animate()
            .rotation(180f)
            .alpha(0f)
            .withEndAction {
                imageView.setImageResource(resourceId)
                imageView.imageTintList = ColorStateList.valueOf(toColor)
                imageView.animate()
                    .rotation(0f)
                    .alpha(1f)
                    .start()
            }
            .start()
    }


    //Triggered every time a new point is added to the recorded route
    private fun onNewPoints(points: List<RoutePoint>) {
        //Adding map view updates tag to be sure that previous update action will be removed from queue
        mapView.addOnMapCameraIdleAction(
            callback = {
                drawOrCreatePolyline(points, it)
                false
            },
            tag = CAMERA_IDLE_REFRESH_POLYLINE_TAG
        )

        //Run immediately on map to make all visual updates
        mapView.runOnMap {
            // Draws right away. The idle callback repeats the draw after camera moves, because the
            // set of points kept depends on the visible region.
            drawOrCreatePolyline(points, it)
        }
    }


    private fun onNewRoute(route: RecordedRoute) {
        // Runs on every route emission, so the save button always targets the current route. The
        // route is paused before the save screen opens with the id converted to Int.
        saveButton.setOnClickListener {
            RouteRecordingService.pause(context)
            context.startWithItemId(route.id.toInt(), SaveRecordedTripActivity::class.java)
        }
    }


    /**
     * Replaces the whole polyline point list on each call. Points are kept only if they are
     * strictly closer to the view centre than three times the centre-to-northeast-corner distance.
     * For example, a 2 km half-diagonal gives 6 km, so a point 7 km from the centre is dropped.
     */
    fun drawOrCreatePolyline(points: List<RoutePoint>, map: GoogleMap) {
        val polyline = this.polyline ?: createNew(map)
        println(polyline.points.size.toString() + " ")
        val latLngBounds = map.projection.visibleRegion.latLngBounds
        val currentPosition = latLngBounds.center;
        //Only points within three times the visible radius are drawn
        val drawDistance =
            pl.norririo.library.latLngAlt.LatLng.calculateDistance(
                latLngBounds.center.latitude,
                latLngBounds.center.longitude,
                latLngBounds.northeast.latitude,
                latLngBounds.northeast.longitude
            ) * 3
        polyline.points =
            points.map { it.latLng }
                .filter { checkDistance(drawDistance, currentPosition, it) }
    }

    /**
     * Stores the new polyline in the field, so later draws reuse it instead of adding another
     * line.
     */
    fun createNew(googleMap: GoogleMap): Polyline {
        val options = PolylineOptions()
            .color(Color.BLACK)
            .width(4f)
        val polyline = googleMap.addPolyline(options)
        this.polyline = polyline
        return polyline
    }

    /**
     * Keeps a point only when its distance from the centre is strictly less than drawDistance.
     */
    private fun checkDistance(
        drawDistance: Distance,
        currentPosition: LatLng,
        positionToAdd: LatLng
    ) = pl.norririo.library.latLngAlt.LatLng.calculateDistance(
        currentPosition.latitude,
        currentPosition.longitude,
        positionToAdd.latitude,
        positionToAdd.longitude
    ).compareTo(drawDistance) < 0

    /**
     * Stops both subscriptions; the polyline and the camera-idle callback are left untouched.
     */
    fun doOnDestroyView() {
        recordingDisposable?.dispose()
        sessionDisposable?.dispose()
    }
}
