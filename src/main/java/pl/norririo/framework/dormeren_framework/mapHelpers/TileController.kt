package pl.norririo.framework.dormeren_framework.mapHelpers

import com.google.android.gms.maps.model.TileOverlayOptions

/**
 * Keeps tile overlays on the map under aliases.
 */
interface TileController {
    /** Adds the overlay, replacing the one already under [tileAlias]. */
    fun addTile(tileOverlayOptions: TileOverlayOptions, tileAlias: String)

    /** Removes the overlay under [tileAlias]; false when there was none. */
    fun removeTile(tileAlias: String): Boolean
}
