/*
 * Defines the map layer names offered by the layer picker and turns a picked name into a MapTile
 * that configures a GoogleMap when applied. The names come from string resources, so checkTile
 * matches on the localized text. The topo, orthophoto, lidar and Slovak layers are listed only
 * when their feature flags are on. Overlays from GeoPortal-style tiles are remembered in
 * lastTileOverlay, and each checkTile call removes that overlay before choosing the next tile, so
 * switching layers does not stack them. The OSM overlay is not stored there, so checkTile does not
 * remove it. OSM tiles come from PttkOsmTileProvider, which is wrapped in a CanvasTileProvider on
 * dense screens.
 */
package pl.dormeren.amistad.pttk.pttkSpecificFiles

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import library.admistad.pl.map_library.LayerPicker.Tile.DefaultTileFactory
import library.admistad.pl.map_library.LayerPicker.Tile.MapTile
import library.admistad.pl.map_library.LayerPicker.Tile.Tile
import library.admistad.pl.map_library.TileProvider.OsmProvider.CanvasTileProvider
import library.admistad.pl.map_library.TileProvider.OsmProvider.OsmTileCreator
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.file.FileType
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.settings.FeatureFlags
import pl.dormeren.amistad.pttk.tiles.TileProviderFactory

class CustomTileFactory(context: Context) : DefaultTileFactory(
    context,
    path = BaseDormerenApplication.fileSettings.getFileProvider(FileType.MAP).path
) {
    /**
     * Holds the overlay added by the most recently applied GeoPortal-style tile. It is null until
     * such a tile's lambda runs, and it is set only then, not when the MapTile is created.
     */
    private var lastTileOverlay: TileOverlay? = null

    init {
        // Clears any names already in the list, so only the layers below are offered, in this
        // order.
        tileNameList.clear()
        tileNameList.add(context.osmName())
        tileNameList.add(context.normalGoogle())
        tileNameList.add(context.satellite())
        tileNameList.add(context.hybrid())
        tileNameList.add(context.terrain())
        // The Slovak orthophoto layer is nested here, so it appears only when additionalMapLayers
        // is also on.
        if (FeatureFlags.additionalMapLayers) {
            tileNameList.add(context.topo())
            tileNameList.add(context.ortofoto())
            tileNameList.add(context.terrainLidar())
            if (FeatureFlags.useMapLayersFromSlovakia) {
                tileNameList.add(context.ortoSk())
            }
        }
    }

    override fun createDefaultTile(): Tile {
        return createNormalTile(NORMAL)
    }

    override fun checkTile(name: String): Tile? {
        // The removal happens before matching, so even an unknown name, which returns null, clears
        // the current GeoPortal overlay.
        lastTileOverlay?.remove()
        // Branches compare against resource strings in order. If two resources had the same text,
        // the earlier branch would win, and the topo layer is checked before OSM.
        return when (name) {
            context.topo() -> createGeoPortalTile(name, TileProviderFactory.getGeoPortalTopoTileProvider())
            context.ortofoto() -> createGeoPortalTile(name, TileProviderFactory.getGeoPortalOrtoTileProvider())
            context.terrainLidar() -> createGeoPortalTile(name, TileProviderFactory.getGeoPortalShadowTileProvider())
            context.osmName() -> createPttkOsmStandardTile()
            context.ortoSk() -> createGeoPortalTile(name, TileProviderFactory.getSkOrtoTileProvider())
            context.normalGoogle() -> createNormalTile(name)
            context.satellite() -> createSatelliteTile(name)
            context.hybrid() -> createHybridTile(name)
            context.terrain() -> createTerrainTile(name)
            else -> null
        }
    }

    private fun createGeoPortalTile(name: String, geoPortalTileProvider: TileProvider): MapTile {
        // The lambda keeps the Google base map in normal mode and draws the overlay above it at
        // OsmTileCreator.Z_INDEX. It stores the added overlay so the next checkTile can remove it.
        return MapTile(name) {
            it.mapType = GoogleMap.MAP_TYPE_NORMAL

            @Suppress("NAME_SHADOWING") val options = TileOverlayOptions().tileProvider(geoPortalTileProvider)
            options.zIndex(OsmTileCreator.Z_INDEX)
            lastTileOverlay = it.addTileOverlay(options)
            lastTileOverlay
        }
    }

    private fun createPttkOsmStandardTile(): MapTile {
        // Density and path are read once, when the tile is created, not each time it is applied.
        val density = context.resources.displayMetrics.density
        val path = BaseDormerenApplication.fileSettings.getFileProvider(FileType.MAP).path

        return MapTile(OSM_STANDARD) {
            // MAP_TYPE_NONE hides the Google base map, so only the OSM overlay is visible.
            it.mapType = GoogleMap.MAP_TYPE_NONE
            it.addTileOverlay(createOSMTileProvider(density, path))
        }
    }

    fun createOSMTileProvider(density: Float, directory: String): TileOverlayOptions {
        @Suppress("NAME_SHADOWING") val provider = PttkOsmTileProvider(BaseDormerenApplication.application)
        return TileOverlayOptions()
            .apply {
                // Screens with density above 2.5 (for example 3.0) get the provider wrapped in
                // CanvasTileProvider. Screens at 2.5 or below (for example 2.0) use the provider
                // directly. Both branches configure the same options object that apply returns.
                @Suppress("NAME_SHADOWING") val options = if (density > 2.5) {
                    tileProvider(CanvasTileProvider(provider))
                } else {
                    tileProvider(provider)
                }
                options.zIndex(OsmTileCreator.Z_INDEX)
            }
    }
}

/**
 * Each extension returns a layer's localized name. The same strings fill tileNameList and are
 * matched in checkTile, so both stay consistent when a resource text changes.
 */
fun Context.osmName() = getString(R.string.spec_osm_offline)
fun Context.normalGoogle() = getString(R.string.local_pttk_google_map_normal)
fun Context.satellite() = getString(R.string.spec_sattelite)
fun Context.hybrid() = getString(R.string.hybrid)
fun Context.terrain() = getString(R.string.msg_bike_terrain)
fun Context.topo() = getString(R.string.local_pttk_topo_pl)
fun Context.ortofoto() = getString(R.string.local_pttk_ortofoto)
fun Context.terrainLidar() = getString(R.string.local_pttk_terrain_lidar)
fun Context.ortoSk() = getString(R.string.local_pttk_orto_sk)
