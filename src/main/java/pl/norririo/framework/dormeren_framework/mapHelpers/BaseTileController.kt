/*
 * Tracks tile overlays added to the map by alias, so a caller can replace or remove one by name.
 */
package pl.norririo.framework.dormeren_framework.mapHelpers

import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

class BaseTileController(private val mapView: ControlledMapView) : TileController {
    private val map = HashMap<String, TileOverlay>()

    override fun addTile(
        tileOverlayOptions: TileOverlayOptions,
        tileAlias: String
    ) = mapView.runOnMap {
        val tileOverlay = it.addTileOverlay(tileOverlayOptions)
        // A new overlay under an existing alias removes the old one after the new one is added,
        // leaving one overlay per alias.
        map[tileAlias]?.remove()
        map[tileAlias] = tileOverlay!!
    }

    override fun removeTile(tileAlias: String): Boolean {
        val tile = map[tileAlias]
        val hasTile = tile != null
        tile?.clearTileCache()
        tile?.remove()
        // Returns whether an overlay was present; an unknown alias changes nothing and returns
        // false.
        map.remove(tileAlias)
        return hasTile
    }
}
