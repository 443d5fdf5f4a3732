// Stand-in for com.google.android.gms.maps.model.TileOverlay of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tiles drawn over the map from a tile provider, kept in a small cache of decoded images. */
public final class TileOverlay {
    private static final int CACHE_SIZE = 128;

    private final Marker.Owner owner;
    public final TileProvider tileProvider;
    public final float zIndex;
    /** Key "zoom/x/y" to the loaded tile (NO_TILE when there is none); a key without value is being loaded. */
    public final Map<String, Object> cache = new LinkedHashMap<String, Object>(16, 0.75f, true) {
        @Override protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
            return size() > CACHE_SIZE;
        }
    };

    public TileOverlay(Marker.Owner owner, TileOverlayOptions options) {
        this.owner = owner;
        tileProvider = options.tileProvider;
        zIndex = options.zIndex;
    }

    public void clearTileCache() {
        synchronized (cache) {
            cache.clear();
        }
        owner.changed();
    }

    public void remove() {
        owner.remove(this);
    }
}
