/*
 * Gives the zoom level to use for the current map layer, grouping layers by data source by name in
 * the same way as MapDataProviderLabel.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import android.content.Context

import library.admistad.pl.map_library.LayerPicker.Tile.DefaultTileFactory
import library.admistad.pl.map_library.LayerPicker.Tile.Tile

import pl.dormeren.amistad.pttk.pttkSpecificFiles.ortoSk
import pl.dormeren.amistad.pttk.pttkSpecificFiles.ortofoto
import pl.dormeren.amistad.pttk.pttkSpecificFiles.terrainLidar
import pl.dormeren.amistad.pttk.pttkSpecificFiles.topo

class MapDataZoomProvider(private val context: Context) {
    /**
     * Both Geoportal groups map to 18, while the OSM group and any unknown tile both fall to 17.
     * Only the two Geoportal groups differ from the fallback.
     */
    fun getFor(currentTile: Tile): Float {
        val geoportalPlTiles = listOf(ortofoto(context), terrainLidar(context), topo(context))
        val osmTiles = listOf(DefaultTileFactory.getOsmStandard(context))
        val geoportalSkTiles = listOf(ortoSk(context))
        val tileName = currentTile.name
        return if (geoportalPlTiles.contains(tileName))
            18f
        else if (osmTiles.contains(tileName))
            17f
        else if (geoportalSkTiles.contains(tileName))
            18f
        else 17f
    }
}
