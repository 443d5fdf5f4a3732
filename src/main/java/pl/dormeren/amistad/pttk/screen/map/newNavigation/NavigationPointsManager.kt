/*
 * Manages five lettered route points on a map. Setting a point redraws its marker, reports every
 * point's position to the listener and may move the camera. Only A and B decide readiness: the
 * listener gets a ready call whenever both are set, and a not-ready call once when that stops
 * being true.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import library.admistad.pl.map_library.CameraUpdate.getZoom
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLng
import pl.norririo.framework.dormeren_framework.mapHelpers.MapPositionUpdater
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.extension.getBitmapDescriptor

open class NavigationPointsManager(private val mapView: ControlledMapView,
                                   private val mapPositionUpdater: MapPositionUpdater<*>,
                                   private val listener: MapNavigationCreatorListener) {
    /**
     * Remembers whether the last check found A and B both set, so the not-ready call is made only
     * on that transition.
     */
    private var pointState: NavigationPointState = NavigationPointState.NOT_READY

    val navigationPoints = mapOf(
        FindRoutePoint.A to NavigationPoint(MarkerOptions().icon(getBitmapDescriptor(R.drawable.marker_a))),
        FindRoutePoint.B to NavigationPoint(MarkerOptions().icon(getBitmapDescriptor(R.drawable.marker_b))),
        FindRoutePoint.C to NavigationPoint(MarkerOptions().icon(getBitmapDescriptor(R.drawable.marker_c))),
        FindRoutePoint.D to NavigationPoint(MarkerOptions().icon(getBitmapDescriptor(R.drawable.marker_d))),
        FindRoutePoint.E to NavigationPoint(MarkerOptions().icon(getBitmapDescriptor(R.drawable.marker_e)))
    )

    /**
     * A key missing from the map throws a NullPointerException.
     */
    fun navigationPoint(findRoutePoint: FindRoutePoint) = navigationPoints[findRoutePoint]!!

    // At least two points are placed on the map
    private val ready get() = navigationPoints.values.count { it.isReady } >= 2

    var animateSecondPoint = false

    fun setPoint(
            findRoutePoint: FindRoutePoint,
            position: LatLngAlt,
            moveInto: Boolean = true,
            preserveZoom: Boolean = true
    ) {
        mapView.runOnMap {
            navigationPoint(findRoutePoint).setPosition(position, it)
            checkPointState()
            executeCreation(position.toLatLng(), moveInto, preserveZoom)
        }
    }

    fun clearPoint(findRoutePoint: FindRoutePoint) {
        navigationPoint(findRoutePoint).clear()
        checkPointState()
    }

    /**
     * Unlike clearPoint, the listener is not told and pointState is not updated until the next
     * check.
     */
    fun clearPointSilent(findRoutePoint: FindRoutePoint) {
        navigationPoint(findRoutePoint).clear()
    }

    private fun executeCreation(position: LatLng, moveInto: Boolean, preserveZoom: Boolean) {
        mapView.runOnMap {
            // The camera moves when moveInto is set and either animateSecondPoint is on or fewer
            // than two points are set, counting the new one; e.g. setting A alone moves, then
            // setting B moves only with animateSecondPoint.
            if (moveInto && (animateSecondPoint || (!animateSecondPoint && !ready))) {
                val zoom = if (preserveZoom) it.getZoom() else -1f
                moveToPosition(position, zoom)
            }
        }
    }

    protected open fun moveToPosition(position: LatLng, zoom: Float) {
        mapPositionUpdater.moveToPosition(latLng = position, animate = true, forcedZoom = zoom)
    }

    fun swapPoints() {

        val pointA = navigationPoint(FindRoutePoint.A)
        val pointB = navigationPoint(FindRoutePoint.B)
        if (pointA.isReady && pointB.isReady) {
            // The backup keeps A's original icon, which applyFrom on A overwrites before B reads
            // it; positions stay and only the icons swap.
            val backupA = pointA.createCopy()
            mapView.runOnMap {
                pointA.applyFrom(pointB, it)
                pointB.applyFrom(backupA, it)
            }
        }
    }

    private fun checkPointState() {
        val pointAPosition = navigationPoint(FindRoutePoint.A).point
        val pointBPosition = navigationPoint(FindRoutePoint.B).point
        val points = navigationPoints.mapValues { it.value.point }
        listener.pointsStateChanged(points)
        when {
            // onPointsReady fires on every check while both are set, not only the first time.
            pointAPosition != null && pointBPosition != null -> {
                listener.onPointsReady(pointA = pointAPosition, pointB = pointBPosition)
                pointState = NavigationPointState.READY
            }
            // E.g. with A and B set, clearing B reports A's position and null once; clearing A
            // next brings no not-ready call.
            pointState == NavigationPointState.READY -> {
                listener.onPointsNotReadyAnyMore(pointAPosition, pointBPosition)
                pointState = NavigationPointState.NOT_READY
            }
        }
    }
}
