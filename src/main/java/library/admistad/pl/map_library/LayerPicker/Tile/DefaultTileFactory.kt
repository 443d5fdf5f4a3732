package library.admistad.pl.map_library.LayerPicker.Tile

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlayOptions
import library.admistad.pl.map_library.R
import library.admistad.pl.map_library.TileProvider.OsmProvider.OsmTileCreator

/**
 * Makes the layers offered by the layer picker, by name ([tileNameList]): OpenStreetMap (tiles
 * kept under [path], downloaded when missing), the OpenCycleMap and the Google base map.
 */
open class DefaultTileFactory(protected val context: Context, protected val path: String) {
    val tileNameList: MutableList<String> = mutableListOf(
        getOsmStandard(context),
        context.getString(R.string.osm_cyclemap),
        context.getString(R.string.google_map_normal)
    )

    open fun createDefaultTile(): Tile = createOsmTile(getOsmStandard(context), OSM_URL)

    /** The layer of [name], or null for a name this factory doesn't know. */
    open fun checkTile(name: String): Tile? = when (name) {
        getOsmStandard(context) -> createOsmTile(name, OSM_URL)
        context.getString(R.string.osm_cyclemap) -> createOsmTile(name, CYCLE_URL)
        context.getString(R.string.google_map_normal) -> createNormalTile(name)
        else -> null
    }

    fun createTile(name: String): Tile = checkTile(name) ?: createDefaultTile()

    fun createNormalTile(name: String): Tile = mapTypeTile(name, GoogleMap.MAP_TYPE_NORMAL)

    fun createSatelliteTile(name: String): Tile = mapTypeTile(name, GoogleMap.MAP_TYPE_SATELLITE)

    fun createHybridTile(name: String): Tile = mapTypeTile(name, GoogleMap.MAP_TYPE_HYBRID)

    fun createTerrainTile(name: String): Tile = mapTypeTile(name, GoogleMap.MAP_TYPE_TERRAIN)

    private fun mapTypeTile(name: String, type: Int): Tile = MapTile(name) { it.mapType = type; null }

    /** OSM-style tiles from [urlFormat] (zoom, x, y) drawn alone, cached in a folder of [path] named after the layer. */
    private fun createOsmTile(name: String, urlFormat: String): Tile = MapTile(name) {
        it.mapType = GoogleMap.MAP_TYPE_NONE
        val folder = if (urlFormat == OSM_URL) path else "$path/cycle"
        it.addTileOverlay(TileOverlayOptions().tileProvider(OsmTileCreator.create(folder, urlFormat)).zIndex(OsmTileCreator.Z_INDEX))
    }

    companion object {
        /** Name of the OpenStreetMap layer; the same text as R.string.osm_standard. */
        const val OSM_STANDARD = "OpenStreetMap"

        /** Name of the Google base map layer; the same text as R.string.google_map_normal. */
        const val NORMAL = "Google Maps"

        private const val OSM_URL = "https://tile.openstreetmap.org/%d/%d/%d.png"
        private const val CYCLE_URL = "https://tile.thunderforest.com/cycle/%d/%d/%d.png"

        fun getOsmStandard(context: Context): String = context.getString(R.string.osm_standard)
    }
}
