/*
 * Drives the global map overlays as a bottom panel or a top navigation panel opens and closes.
 * Each change sets map padding on the ControlledMapView, shifts the controls, elevation panel and
 * scale bar by the panel height, and animates the cross image to the middle of the area left
 * visible. Sizes are converted from dp to pixels through the application context. The only state
 * the methods share is the onCrossAnimationChanged callback, which fires on each frame of the
 * cross animation in animateOnPanelHeightChange.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.time.Duration.Companion.milliseconds

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.admistad.pl.map_library.LocationButton.LocationButton

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.library.viewUtilsLibrary.dip

object GlobalMapFragmentAnimator {

    /**
     * Fades both buttons out linearly and sets them to GONE only when the fade ends, so they keep
     * their layout space while fading; if either button is null, neither one is touched.
     */
    fun hideFilterButtons(poi_button: ImageButton?, trip_button: ImageButton?) {
        if(poi_button == null) return
        if(trip_button == null) return
        poi_button.animate().alpha(0f).setInterpolator(LinearInterpolator()).withEndAction { poi_button.visibility = View.GONE }.start()
        trip_button.animate().alpha(0f).setInterpolator(LinearInterpolator()).withEndAction { trip_button.visibility = View.GONE }.start()
    }

    /**
     * Each button is made VISIBLE before its fade-in, so the rising alpha can be seen; as in
     * hideFilterButtons, nothing happens unless both buttons are non-null.
     */
    fun showFilterButtons(poi_button: ImageButton?, trip_button: ImageButton?) {
        if(poi_button == null) return
        if(trip_button == null) return
        trip_button.visibility = View.VISIBLE
        trip_button.animate().alpha(1f).setInterpolator(LinearInterpolator()).start()
        poi_button.visibility = View.VISIBLE
        poi_button.animate().alpha(1f).setInterpolator(LinearInterpolator()).start()
    }

    /**
     * Applies a bottom panel of the given pixel height. Padding reserves the panel below and a
     * fixed 50 dp strip on top, the controls jump at once without animation, and only the cross is
     * animated, over animationInMillis.
     */
    fun animateOnPanelHeightChange(
        height: Int,
        mapView: ControlledMapView,
        location_button: LocationButton,
        elevation_button: ImageButton,
        elevation_panel: ConstraintLayout,
        navigation_button: ImageButton,
        scale_bar: View,
        crossImage: View
    ) {
        mapView.mapPaddingTop = dip(50)
        mapView.mapPaddingBottom = height

        listOf(location_button, navigation_button, elevation_button, elevation_panel, scale_bar).forEach {
            // A negative translation lifts each view by exactly the panel height, and a height of
            // 0 puts it back at its laid-out position.
            it.translationY = -height.toFloat()
        }

        // The target is half the panel height up plus 25 dp down, which is the middle between the
        // 50 dp top padding and the panel. For example, with a 330 px panel and 25 dp = 50 px, the
        // cross ends at -165 + 50 = -115 px.
        crossImage.animate()
            .alpha(1.0f)
            .translationY(-(height / 2f) + dip(25f))
            .setUpdateListener { onCrossAnimationChanged?.invoke() }
            .setInterpolator(LinearInterpolator())
            .setDuration(animationInMillis)
            .start()
    }

    /**
     * Closing is the height-0 case, so the controls return to place and the cross sits 25 dp down,
     * centred under the top padding alone.
     */
    fun animateOnPanelClose(
        mapView: ControlledMapView,
        location_button: LocationButton,
        elevation_button: ImageButton,
        elevation_panel: ConstraintLayout,
        navigation_button: ImageButton,
        poi_button: ImageButton,
        scale_bar: View,
        crossImage: View
    ) = animateOnPanelHeightChange(0, mapView, location_button, elevation_button, elevation_panel, navigation_button, scale_bar, crossImage)

    /**
     * Opening uses a fixed panel height of 165 dp.
     */
    fun animateOnPanelOpen(
        mapView: ControlledMapView,
        location_button: LocationButton,
        elevation_button: ImageButton,
        elevation_panel: ConstraintLayout,
        navigation_button: ImageButton,
        scale_bar: View,
        crossImage: View
    ) = animateOnPanelHeightChange(dip(165), mapView, location_button, elevation_button, elevation_panel, navigation_button, scale_bar, crossImage)

    fun animateOnPanelHidden(mapView: ControlledMapView, location_button: LocationButton, elevation_button: ImageButton, elevation_panel: ConstraintLayout, navigation_button: ImageButton, scale_bar: View, crossImage: View) {

    }

    fun animateOnPanelShowed(mapView: ControlledMapView, location_button: LocationButton, elevation_button: ImageButton, elevation_panel: ConstraintLayout, navigation_button: ImageButton, scale_bar: View, crossImage: View) {

    }

    /**
     * The navigation panel sits at the top, so its 160 dp become the top padding and the cross
     * moves 80 dp down, to the middle of the area below. Bottom padding keeps its last value, and
     * no duration or update callback is set here.
     */
    fun animateNavigationPanelOpened(
        mapView: ControlledMapView,
        crossImage: View
    ) {
        val panelHeight = dip(160)
        mapView.mapPaddingTop = panelHeight
        crossImage.animate()
            .alpha(1.0f)
            .translationY(panelHeight / 2f)
            .setInterpolator(LinearInterpolator())
            .start()
    }

    /**
     * Restores the 50 dp top padding used by the bottom-panel methods; the 25 dp offset is half of
     * it, the same as animateOnPanelHeightChange with height 0.
     */
    fun animateNavigationPanelClosed(
        mapView: ControlledMapView,
        crossImage: View
    ) {
        mapView.mapPaddingTop = dip(50)
        crossImage.animate()
            .alpha(1.0f)
            .translationY(dip(25f).toFloat())
            .setInterpolator(LinearInterpolator())
            .start()
    }

    // dp to px conversion using the application context
    private fun dip(value: Int): Int = BaseDormerenApplication.application.dip(value)

    private fun dip(value: Float): Int = BaseDormerenApplication.application.dip(value)

    /**
     * Invoked on every frame of the cross animation in animateOnPanelHeightChange; when it is
     * null, no one is notified.
     */
    var onCrossAnimationChanged: (() -> Unit)? = null
    private val mapHeight = 240
    /**
     * Kept as a Duration, and animationInMillis holds the same 300 ms as the Long that setDuration
     * takes.
     */
    val animationDuration = 300.milliseconds
    private val animationInMillis = animationDuration.inWholeMilliseconds

    private fun animateOnPanelShowedListener(it: ValueAnimator) = onCrossAnimationChanged?.invoke()
    private fun animateOnPanelHiddenListener(it: ValueAnimator) = onCrossAnimationChanged?.invoke()
}
