/*
 * Reacts to a map tile change by setting the map view's last label from the label provider and the
 * map's maximum zoom from the zoom provider, both looked up for the new tile.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import library.admistad.pl.map_library.LayerPicker.OnTileChangeListener
import library.admistad.pl.map_library.LayerPicker.Tile.Tile

class TileChangeListener(
    private val labelProvider: MapDataProviderLabel,
    private val fragment: GlobalMapFragment,
    private val zoomProvider: MapDataZoomProvider
) : OnTileChangeListener {
    override fun onTileChange(tile: Tile) {
        labelProvider.getFor(tile).also(fragment.mapView::setLastLabel)
        fragment.mapView.runOnMap { it.setMaxZoomPreference(zoomProvider.getFor(tile)) }
    }
}
