// Stand-in for com.google.android.gms.maps.OnMapReadyCallback of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps;

/** Gets the map of a MapView once it is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
