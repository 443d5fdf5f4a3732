/*
 * Chooses the attribution label for the current map layer by comparing the tile's name with the
 * names of the known layers, grouped by data source. Each source gets its own label.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import android.content.Context

import library.admistad.pl.map_library.ControlledMapView.MapProviderLabel
import library.admistad.pl.map_library.ControlledMapView.OsmLabel
import library.admistad.pl.map_library.LayerPicker.Tile.DefaultTileFactory
import library.admistad.pl.map_library.LayerPicker.Tile.Tile

import pl.dormeren.amistad.pttk.pttkSpecificFiles.ortoSk
import pl.dormeren.amistad.pttk.pttkSpecificFiles.ortofoto
import pl.dormeren.amistad.pttk.pttkSpecificFiles.terrainLidar
import pl.dormeren.amistad.pttk.pttkSpecificFiles.topo

class MapDataProviderLabel(private val context: Context) {
    /**
     * The comparison lists are rebuilt from the context on every call, and the groups are tested
     * in order, so the first match wins. A tile that matches no group gets null, meaning no label.
     * The two link labels are passed to MapProviderLabel as HTML anchor strings.
     */
    fun getFor(currentTile: Tile): MapProviderLabel? {
        val geoportalPlTiles = listOf(ortofoto(context), terrainLidar(context), topo(context))
        val osmTiles = listOf(DefaultTileFactory.getOsmStandard(context))
        val geoportalSkTiles = listOf(ortoSk(context))
        val tileName = currentTile.name
        return if (geoportalPlTiles.contains(tileName))
            MapProviderLabel("<a href=\"https://geoportal.gov.pl/\">Geoportal.gov.pl", context)
        else if (osmTiles.contains(tileName))
            OsmLabel(context)
        else if (geoportalSkTiles.contains(tileName))
            MapProviderLabel("<a href=\"https://www.geoportal.sk/\">Geoportal.sk", context)
        else null
    }
}
