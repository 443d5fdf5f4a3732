/*
 * Shows a map drawn with tiles from CustomTileFactory and keeps track of where its camera points.
 * Once the view is created, it records the target of every camera move into cameraPosition and
 * styles the map with the tile chosen by the context's osmName. Callers can move the camera with
 * centerMap and read the last recorded target with getCenter.
 */
package pl.dormeren.amistad.pttk.screen.weather

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core.base.lazyFragment
import pl.norririo.framework.core_dormeren_framework.baseFragment.AbstractMapFragment
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.pttkSpecificFiles.CustomTileFactory
import pl.dormeren.amistad.pttk.pttkSpecificFiles.osmName
import library.admistad.pl.map_library.CameraUpdate.safeUpdate

class MapFragment : AbstractMapFragment() {

    override val layoutId = R.layout.simple_base_map_layout
    override val baseMapLayoutId = R.layout.simple_map_layout

    private var cameraPosition: LatLng? = null

    override val tileFactory by lazyFragment { CustomTileFactory(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onMapContentReady()
        mapView.addOnMapCameraMoveAction({
            cameraPosition = it.cameraPosition.target
            false
        })
        val tile = tileFactory.createTile(requireContext().osmName())
        mapView.runOnMap { tile.styleFunction.invoke(it) }
    }

    fun centerMap(latLng: LatLng) {
        mapView.runOnMap { it.safeUpdate(BaseDormerenApplication.cameraUpdateCreator.getCameraUpdate(12f, latLng), false) }
    }

    /**
     * Returns null until the first camera move action has fired, so callers must handle a missing
     * center.
     */
    fun getCenter() = cameraPosition
}
