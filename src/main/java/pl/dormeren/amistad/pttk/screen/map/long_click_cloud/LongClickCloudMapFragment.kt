/*
 * Adds a long-press location cloud over the global map. A transparent full-size container is laid
 * over the fragment's view. A long press fills LongClickCloud with the point and shows it at that
 * point's screen position. Camera moves keep the cloud pinned to the point, and a map tap or back
 * press removes it. One cloud is tracked at a time; removeLastLongClickCloud clears both tracking
 * fields together. Subclasses react to the end-point action by overriding onEndPointClick.
 */
package pl.dormeren.amistad.pttk.screen.map.long_click_cloud

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.annotation.CallSuper

import com.google.android.gms.maps.model.LatLng

import library.admistad.pl.map_library.Cloud.AbsCloudView
import library.admistad.pl.map_library.Cloud.BaseCloudView

import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.AbstractGlobalMapFragment
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip

abstract class LongClickCloudMapFragment : AbstractGlobalMapFragment<SimpleTrip, SimpleItem>() {

    var longClickCloudView: LongClickCloud? = null
    private var lastLongClickCloud: AbsCloudView.Cloud<*>? = null
    private var lastLongClickCloudPosition: LatLng? = null
    /**
     * Lazy because requireContext needs an attached fragment; it is first used in onViewCreated.
     */
    val longClickCloudContainer by lazy { FrameLayout(requireContext()) }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cloud's buttons dismiss the current cloud through this clickAction before they act.
        longClickCloudView = LongClickCloud(
            container = longClickCloudContainer,
            clickAction = { removeLastLongClickCloud() },
            endPointClick = ::onEndPointClick
        )

        // Fills the parent and stays transparent, so the cloud can sit anywhere over the map
        // without hiding it.
        longClickCloudContainer.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        longClickCloudContainer.setBackgroundColor(Color.TRANSPARENT)
        (view as ViewGroup).addView(longClickCloudContainer)


        mapView.addOnMapLongClickAction { marker, latlong ->
            longClickCloudView?.let {
                // Each long press replaces the cloud's single item with a new LocationInfo that
                // has no elevation.
                it?.setItems(listOf(LocationInfo(latlong)))
                showCloud(latlong, it)
            }
            false
        }

        mapView.addOnMapCameraMoveAction { map ->
            lastLongClickCloud?.let {
                // Only a cloud still on screen is moved. The stored point is projected again on
                // every camera move, so the cloud follows panning and zooming.
                if (!it.isRemoved) {
                    val point = map.projection.toScreenLocation(lastLongClickCloudPosition!!)
                    lastLongClickCloud!!.updatePosition(point.x, point.y)
                }
            }
            false
        }

        mapView.addOnMapClickAction { position, marker ->
            if (isCloudVisible())
                removeLastLongClickCloud()

            false
        }
    }

    /**
     * @param cloud: responsible for loading view
     */
    fun showCloud(latLng: LatLng, cloud: BaseCloudView<*>) {
        // Any earlier cloud is removed first, so at most one is tracked.
        removeLastLongClickCloud()
        lastLongClickCloudPosition = latLng

        mapView.runOnMap {
            val point = it.projection?.toScreenLocation(lastLongClickCloudPosition!!)
            // When there is no projection, the cloud falls back to screen offset 0,0.
            val xOffset = point?.x ?: 0
            val yOffset = point?.y ?: 0
            // The cloud is stored only inside this callback, so isCloudVisible stays false until
            // the callback runs.
            lastLongClickCloud = cloud.showView(xOffset = xOffset, yOffset = yOffset)
        }
    }

    fun removeLastLongClickCloud() {
        lastLongClickCloud?.remove()
        lastLongClickCloud = null
        lastLongClickCloudPosition = null
    }

    fun isCloudVisible(): Boolean {
        return lastLongClickCloud != null
    }

    @CallSuper
    override fun onBackPressed(): Boolean {
        // Back closes an open cloud and consumes the event. Only when no cloud is open does it
        // fall through to the parent.
        return when {
            isCloudVisible() -> {
                removeLastLongClickCloud()
                true
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Empty by default. The end-point action calls it with the pressed point after the cloud has
     * been closed.
     */
    open fun onEndPointClick(latLng: LatLng) {

    }
}
