// Stand-in for com.google.android.gms.maps.model.VisibleRegion of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps.model;

/** The part of the world that the map view shows. */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
