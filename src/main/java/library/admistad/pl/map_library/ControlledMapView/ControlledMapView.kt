package library.admistad.pl.map_library.ControlledMapView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.Cloud.AbsCloudView
import library.admistad.pl.map_library.Cloud.BaseCloudView

/**
 * A [MapView] that hands its map to many listeners at once: actions registered for clicks, long
 * clicks, camera moves, camera idles and orientation changes run in turn until one returns true
 * (consumed). An action with a tag replaces the earlier action with the same tag. Work asked for
 * before the map is ready is queued. Clouds (bubbles over points) live in [cloudContainer] and
 * follow the camera.
 */
class ControlledMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MapView(context, attrs) {

    private class Action<F>(val callback: F, val priority: Int, val tag: String?)

    private var map: GoogleMap? = null
    private val pending = mutableListOf<GoogleMap.(GoogleMap) -> Unit>()
    private val clickActions = mutableListOf<Action<(GoogleMap, LatLng) -> Boolean>>()
    private val longClickActions = mutableListOf<Action<(GoogleMap, LatLng) -> Boolean>>()
    private val moveActions = mutableListOf<Action<(GoogleMap) -> Boolean>>()
    private val idleActions = mutableListOf<Action<(GoogleMap) -> Boolean>>()
    private val orientationActions = mutableListOf<Action<(GoogleMap, Float, Float) -> Boolean>>()
    private var lastBearing = 0f
    private var lastTilt = 0f

    /** Clouds shown on the map with the points they stand at. */
    private val clouds = mutableListOf<Pair<LatLng, AbsCloudView.Cloud<*>>>()
    private var lastLabel: MapProviderLabel? = null

    /** Overlay over the whole map that holds the clouds. */
    val cloudContainer: FrameLayout = FrameLayout(context).also { addView(it, LayoutParams(MATCH_PARENT, MATCH_PARENT)) }

    var mapPaddingTop: Int = 0
        @JvmName("assignMapPaddingTop") set(value) {
            field = value
            applyPadding()
        }
    var mapPaddingBottom: Int = 0
        @JvmName("assignMapPaddingBottom") set(value) {
            field = value
            applyPadding()
        }
    var mapPaddingLeft: Int = 0
        @JvmName("assignMapPaddingLeft") set(value) {
            field = value
            applyPadding()
        }
    var mapPaddingRight: Int = 0
        @JvmName("assignMapPaddingRight") set(value) {
            field = value
            applyPadding()
        }

    init {
        getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnMapClickListener { point -> runUntilConsumed(clickActions) { it(googleMap, point) } }
            googleMap.setOnMapLongClickListener { point -> runUntilConsumed(longClickActions) { it(googleMap, point) } }
            googleMap.setOnCameraMoveListener { onCameraMove(googleMap) }
            googleMap.setOnCameraIdleListener { runUntilConsumed(idleActions) { it(googleMap) } }
            applyPadding()
            val queued = pending.toList()
            pending.clear()
            queued.forEach { it(googleMap, googleMap) }
        }
    }

    fun setMapPaddingTop(value: Int) {
        mapPaddingTop = value
    }

    fun setMapPaddingBottom(value: Int) {
        mapPaddingBottom = value
    }

    fun setMapPaddingLeft(value: Int) {
        mapPaddingLeft = value
    }

    fun setMapPaddingRight(value: Int) {
        mapPaddingRight = value
    }

    /** Runs [action] on the map now when it is ready, else as soon as it is. */
    fun runOnMap(action: GoogleMap.(GoogleMap) -> Unit) {
        val ready = map
        if (ready != null) ready.action(ready) else pending.add(action)
    }

    /** [zoom] orders the actions: the higher one runs first. */
    fun addOnMapClickAction(action: (GoogleMap, LatLng) -> Boolean, zoom: Int = 0, tag: String? = null) =
        add(clickActions, Action(action, zoom, tag))

    /** Trailing-lambda form of the above. */
    fun addOnMapClickAction(action: (GoogleMap, LatLng) -> Boolean) = addOnMapClickAction(action, 0, null)

    fun removeOnMapClickAction(tag: String) {
        clickActions.removeAll { it.tag == tag }
    }

    fun addOnMapLongClickAction(action: (GoogleMap, LatLng) -> Boolean) = add(longClickActions, Action(action, 0, null))

    fun addOnMapCameraMoveAction(callback: (GoogleMap) -> Boolean, tag: String? = null) =
        add(moveActions, Action(callback, 0, tag))

    /** Trailing-lambda form of the above. */
    fun addOnMapCameraMoveAction(callback: (GoogleMap) -> Boolean) = addOnMapCameraMoveAction(callback, null)

    fun addOnMapCameraIdleAction(callback: (GoogleMap) -> Boolean, tag: String? = null) =
        add(idleActions, Action(callback, 0, tag))

    /** Trailing-lambda form of the above. */
    fun addOnMapCameraIdleAction(callback: (GoogleMap) -> Boolean) = addOnMapCameraIdleAction(callback, null)

    fun removeOnMapIdleAction(tag: String) {
        idleActions.removeAll { it.tag == tag }
    }

    /** The action gets the map, its bearing and its tilt whenever either changes. */
    fun addOnMapOrientationChangeAction(action: (GoogleMap, Float, Float) -> Boolean) =
        add(orientationActions, Action(action, 0, null))

    /** Shows [cloud] at [latLng] in place of the last shown cloud. */
    fun showCloud(latLng: LatLng, cloud: BaseCloudView<*>) {
        removeLastCloud()
        showAnotherCloud(latLng, cloud)
    }

    /** Shows [cloud] at [latLng] and keeps the clouds already shown. */
    fun showAnotherCloud(latLng: LatLng, cloud: BaseCloudView<*>) {
        runOnMap {
            val point = projection.toScreenLocation(latLng)
            clouds.add(latLng to cloud.showView(point.x, point.y))
        }
    }

    /** Removes every cloud that [cloud] has shown. */
    fun removeCloud(cloud: BaseCloudView<*>) {
        cloud.removeShown()
        clouds.removeAll { it.second.isRemoved }
    }

    fun removeLastCloud() {
        clouds.removeAll { it.second.isRemoved }
        clouds.removeLastOrNull()?.second?.remove()
    }

    /** Shows the attribution of the current map data in the bottom corner; null shows none. */
    fun setLastLabel(label: MapProviderLabel?) {
        lastLabel?.let(::removeView)
        lastLabel = label
        label?.let { addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)) }
        applyPadding()
    }

    private fun <F> add(list: MutableList<Action<F>>, action: Action<F>) {
        if (action.tag != null) list.removeAll { it.tag == action.tag }
        list.add(action)
        list.sortByDescending { it.priority }
    }

    private fun <F> runUntilConsumed(list: List<Action<F>>, call: (F) -> Boolean) {
        for (action in list.toList()) if (call(action.callback)) return
    }

    private fun onCameraMove(googleMap: GoogleMap) {
        clouds.removeAll { it.second.isRemoved }
        val projection = googleMap.projection
        clouds.forEach { (latLng, cloud) ->
            val point = projection.toScreenLocation(latLng)
            cloud.updatePosition(point.x, point.y)
        }
        runUntilConsumed(moveActions) { it(googleMap) }
        val camera = googleMap.cameraPosition
        if (camera.bearing != lastBearing || camera.tilt != lastTilt) {
            lastBearing = camera.bearing
            lastTilt = camera.tilt
            runUntilConsumed(orientationActions) { it(googleMap, camera.bearing, camera.tilt) }
        }
    }

    private fun applyPadding() {
        map?.setPadding(mapPaddingLeft, mapPaddingTop, mapPaddingRight, mapPaddingBottom)
        lastLabel?.setPadding(0, 0, mapPaddingRight, mapPaddingBottom)
    }
}
