/*
 * Switches a map button between two looks, read from XML attributes at construction, depending on
 * whether the camera follows location fixes. initialize subscribes to a stream of location states,
 * keeps the latest fix and, while following, animates the camera to it. A camera-move action ends
 * following when the target drifts away from that fix while none of the button's own animations is
 * running. The count of running animations is shared by the fix handler, the click handler and the
 * move action.
 */
package library.admistad.pl.map_library.LocationButton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.admistad.pl.map_library.R
import pl.norririo.library.location_provider_library.location.LocationState
import kotlin.math.abs

/**
 * The "my location" button of a map. A click centres the map on the last known fix and the map
 * then follows new fixes (the location look: followLocationImageSource, buttonLocation* colours)
 * until the user moves the map away (the normal look: buttonImageSource, buttonNormal* colours).
 */
class LocationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private class Look(val image: Drawable?, val background: Drawable?, val tint: Int)

    private val normal: Look
    private val following: Look
    /**
     * Read from autoEnableGoogleMyLocation; when true, every successful fix turns on the map's own
     * my-location layer, not only the first.
     */
    private val autoEnableMyLocation: Boolean
    private var lastLocation: LatLng? = null
    private var follow = false
    private var disposable: Disposable? = null
    /**
     * Camera animations this button started that have not yet finished or been cancelled; while
     * above zero, camera moves are treated as the button's own and do not end following.
     */
    private var animations = 0
    /**
     * Passed to every animateCamera call, so each animation lowers the count once, whether it
     * finishes or is cancelled.
     */
    private val animationDone = object : GoogleMap.CancelableCallback {
        override fun onFinish() { animations-- }
        override fun onCancel() { animations-- }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LocationButton, defStyleAttr, 0)
        // Falls back to the drawable the image button read from its own attributes, so the normal
        // image is the usual src unless buttonImageSource is given.
        val image = a.getDrawable(R.styleable.LocationButton_buttonImageSource) ?: drawable
        normal = Look(
            image,
            a.getDrawable(R.styleable.LocationButton_buttonNormalBackground) ?: background,
            a.getColor(R.styleable.LocationButton_buttonNormalTint, Color.DKGRAY)
        )
        // Each attribute of the following look falls back to its normal counterpart, except the
        // tint, which has its own fixed default.
        following = Look(
            a.getDrawable(R.styleable.LocationButton_followLocationImageSource) ?: image,
            a.getDrawable(R.styleable.LocationButton_buttonLocationBackground) ?: normal.background,
            a.getColor(R.styleable.LocationButton_buttonLocationTint, Color.rgb(0x21, 0x96, 0xF3))
        )
        autoEnableMyLocation = a.getBoolean(R.styleable.LocationButton_autoEnableGoogleMyLocation, false)
        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        a.recycle()
        show(normal)
    }

    /** Starts listening to [states] and to [mapView]'s camera; the map is moved only after a click. */
    fun initialize(mapView: ControlledMapView, states: () -> Observable<LocationState>) {
        // Disposes an earlier subscription, so calling initialize again leaves only one location
        // stream subscribed.
        disposable?.dispose()
        disposable = states().subscribe({ state ->
            if (state is LocationState.Success) {
                val latLng = LatLng(state.location.latitude, state.location.longitude)
                lastLocation = latLng
                // Keeps the current zoom and raises the count before animating, so the camera
                // moves this causes do not end following.
                if (follow) mapView.runOnMap { animations++; animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, cameraPosition.zoom), animationDone) }
                if (autoEnableMyLocation) mapView.runOnMap { setMyLocationEnabled(true) }
            }
        }, { it.printStackTrace() })
        mapView.addOnMapCameraMoveAction({ map ->
            val target = map.cameraPosition.target
            val location = lastLocation
            // Following ends only when no animation of the button's is running and either there is
            // no fix yet or the target is more than EPSILON degrees from the fix in latitude or
            // longitude; a target within 1e-6° of the fix keeps following.
            if (follow && animations <= 0 && (location == null || abs(target.latitude - location.latitude) > EPSILON || abs(target.longitude - location.longitude) > EPSILON)) {
                setFollowing(false)
            }
            false
        }, tag = "location_button_${System.identityHashCode(this)}")
        setOnClickListener {
            // A click before the first successful fix does nothing.
            val location = lastLocation ?: return@setOnClickListener
            setFollowing(true)
            // Zooms in to at least FOLLOW_ZOOM but never zooms out: from zoom 12 the camera goes
            // to 15, and at zoom 17 it stays at 17.
            mapView.runOnMap { animations++; animateCamera(CameraUpdateFactory.newLatLngZoom(location, maxOf(cameraPosition.zoom, FOLLOW_ZOOM)), animationDone) }
        }
    }

    private fun setFollowing(value: Boolean) {
        follow = value
        show(if (value) following else normal)
    }

    private fun show(look: Look) {
        setImageDrawable(look.image)
        background = look.background
        imageTintList = ColorStateList.valueOf(look.tint)
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        disposable = null
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FOLLOW_ZOOM = 15f
        const val EPSILON = 1e-6
    }
}
