// Stand-in for com.google.android.gms.maps.model.TileProvider of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps.model;

/** Gives the image of tile x, y at a zoom level (slippy-map numbering); called off the main thread. */
public interface TileProvider {
    /** Returned when there is no tile at that place; null means "not available now". */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
