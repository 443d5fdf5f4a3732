/*
 * Hosts a map under an image frame and, each time the camera comes to rest, either pushes the
 * camera back inside the allowed zoom and bounds or reports the frame's geographic corners.
 * Options travel from Builder as fragment arguments and are read in onCreateView, which sets the
 * first camera position and the idle action. A correction moves the camera again, so the idle that
 * follows it does the reporting. report waits for the frame's layout before projecting its pixel
 * corners.
 */
package library.admistad.pl.map_library.MapCutter

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.admistad.pl.map_library.R

/**
 * A map with a fixed square frame over it: after each camera stop the host ([CallBack], the
 * parent fragment or the activity) is told the zoom and the four corners of the framed area. The
 * camera is kept between the min and max zoom blocks and its centre inside the map bounds.
 * Made by [Builder].
 */
class CutterFragment : Fragment() {

    /** What is drawn on the map itself around the framed area. */
    enum class Drawing { NONE, SQUARE }

    /**
     * With neither the parent fragment nor the activity implementing it, the corners are still
     * computed and drawn but not reported.
     */
    interface CallBack {
        fun onCameraZoomChanged(zoom: Float)

        /**
         * The arguments come in the order nw, se, ne, sw, which is not the clockwise order in
         * which report computes them.
         */
        fun onCoordinatesChanged(nw: LatLng, se: LatLng, ne: LatLng, sw: LatLng)
    }

    /**
     * The centre is the only required argument; every other option has a default read in
     * onCreateView: zoom 10, max zoom 21, min zoom 0, no bounds, drawing NONE.
     */
    class Builder(latitude: Double, longitude: Double) {
        private val arguments = Bundle().apply { putParcelable(CENTER, LatLng(latitude, longitude)) }

        fun drawSquareOnMap(drawing: Drawing) = apply { arguments.putString(DRAWING, drawing.name) }

        /**
         * Takes a colour resource id, not a colour value; it is resolved with
         * ContextCompat.getColor.
         */
        fun tintOnDrawable(@ColorRes color: Int) = apply { arguments.putInt(TINT, color) }

        fun mapZoom(zoom: Float) = apply { arguments.putFloat(ZOOM, zoom) }

        fun maxZoomBlock(zoom: Float) = apply { arguments.putFloat(MAX_ZOOM, zoom) }

        fun minZoomBlock(zoom: Float) = apply { arguments.putFloat(MIN_ZOOM, zoom) }

        fun mapBounds(bounds: LatLngBounds) = apply { arguments.putParcelable(BOUNDS, bounds) }

        fun build() = CutterFragment().also { it.arguments = arguments }
    }

    lateinit var mapView: ControlledMapView
        private set
    private var square: Polyline? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cutter, container, false)
        val args = requireArguments()
        mapView = view.findViewById<ControlledMapView>(R.id.map_view)!!
        // Passes the saved state on to the map view, so its camera survives recreation.
        mapView.onCreate(savedInstanceState)
        val frame = view.findViewById<ImageView>(R.id.square_image)!!
        frame.setColorFilter(ContextCompat.getColor(requireContext(), args.getInt(TINT, R.color.def_tint_on_drawable)))
        val minZoom = args.getFloat(MIN_ZOOM, 0f)
        val bounds = args.getParcelable<LatLngBounds>(BOUNDS)
        mapView.runOnMap { map ->
            map.setMaxZoomPreference(args.getFloat(MAX_ZOOM, 21f))
            // Only on first creation; after recreation the camera restored by the map view is
            // kept.
            if (savedInstanceState == null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(args.getParcelable(CENTER)!!, args.getFloat(ZOOM, 10f)))
            }
        }
        mapView.addOnMapCameraIdleAction({ map ->
            val camera = map.cameraPosition
            val target = bounds?.let { clamp(camera.target, it) } ?: camera.target
            // With minZoom 5, an idle at zoom 3 moves the camera to zoom 5 at the clamped target;
            // that move ends in another idle, which then reports.
            if (camera.zoom < minZoom || target != camera.target) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, maxOf(camera.zoom, minZoom)))
            } else {
                // The drawing option is stored by enum name and parsed back here.
                report(map, frame, Drawing.valueOf(args.getString(DRAWING, Drawing.NONE.name)))
            }
            false
        })
        return view
    }

    private fun report(map: GoogleMap, frame: View, drawing: Drawing) {
        // On an early idle the frame may not be laid out yet and its edges would all be zero, so
        // the report is retried after layout via post.
        if (!frame.isLaidOut) {
            frame.post { report(map, frame, drawing) }
            return
        }
        val projection = map.projection
        // The frame's edges are relative to its parent, so they hit the right map points only
        // while that parent shares its origin with the map view.
        val nw = projection.fromScreenLocation(Point(frame.left, frame.top))
        val ne = projection.fromScreenLocation(Point(frame.right, frame.top))
        val se = projection.fromScreenLocation(Point(frame.right, frame.bottom))
        val sw = projection.fromScreenLocation(Point(frame.left, frame.bottom))
        if (drawing == Drawing.SQUARE) {
            // Removes the previous outline, so only one stays on the map; the five points close
            // the ring back at nw.
            square?.remove()
            square = map.addPolyline(PolylineOptions().addAll(listOf(nw, ne, se, sw, nw)).color(Color.RED).width(4f))
        }
        val callBack = parentFragment as? CallBack ?: activity as? CallBack ?: return
        callBack.onCameraZoomChanged(map.cameraPosition.zoom)
        callBack.onCoordinatesChanged(nw, se, ne, sw)
    }

    /**
     * Clamps each coordinate on its own: with bounds of latitude 49 to 55, a target at latitude 56
     * moves to 55 and keeps its longitude.
     */
    private fun clamp(point: LatLng, bounds: LatLngBounds) = LatLng(
        point.latitude.coerceIn(bounds.southwest.latitude, bounds.northeast.latitude),
        point.longitude.coerceIn(bounds.southwest.longitude, bounds.northeast.longitude)
    )

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        // The map view starts after the fragment and stops before it, mirroring the calls in
        // onStart and onResume.
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run before any view was created, so the map view is used only
        // once it is set.
        if (this::mapView.isInitialized) mapView.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The map view is destroyed with the fragment's view, not with the fragment, to match its
        // creation in onCreateView.
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    private companion object {
        const val CENTER = "cutter_center"
        const val DRAWING = "cutter_drawing"
        const val TINT = "cutter_tint"
        const val ZOOM = "cutter_zoom"
        const val MAX_ZOOM = "cutter_max_zoom"
        const val MIN_ZOOM = "cutter_min_zoom"
        const val BOUNDS = "cutter_bounds"
    }
}
