// Stand-in for com.google.android.gms.maps.model.TileOverlayOptions of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps.model;

/** The tile provider and drawing order of a new tile overlay. */
public final class TileOverlayOptions {
    TileProvider tileProvider;
    float zIndex;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
