/*
 * Changes how the framework's position updater moves the camera. The first move is never animated,
 * and under a segment strategy that first move is followed by one extra zoom step.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import com.google.android.gms.maps.CameraUpdateFactory

import library.admistad.pl.map_library.CameraUpdate.SafeCameraUpdate
import library.admistad.pl.map_library.CameraUpdate.safeUpdate
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.MapUpdateStrategy
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.mapHelpers.BaseMapPositionUpdater

open class PttkMapPositionUpdater<P : AbstractSimpleItem>(strategies: List<MapUpdateStrategy>, mapView: ControlledMapView) :
    BaseMapPositionUpdater<P>(strategies, mapView) {

    /**
     * The inherited firstUpdateInvoke flag is read before it is cleared, so the extra step follows
     * only the first move. For example, a first fit of segments that lands at zoom 12.4 ends at
     * 13.4 around the same target, and later moves are left as the update sets them.
     */
    override fun move(cameraUpdate: SafeCameraUpdate, animate: Boolean) {
        mapView.runOnMap {
            it.safeUpdate(cameraUpdate, animate && !firstUpdateInvoke)

            if ((strategy.contains(MapUpdateStrategy.SEGMENTS) || strategy.contains(MapUpdateStrategy.SEGMENTS_ANIMATED)) && firstUpdateInvoke) {
                val zoom = it.cameraPosition.zoom + 1
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(it.cameraPosition.target, zoom))
            }

            firstUpdateInvoke = false
        }
    }
}
