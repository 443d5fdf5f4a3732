// Stand-in for com.google.android.gms.maps.CameraUpdate of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move, made by CameraUpdateFactory and applied by GoogleMap.moveCamera. */
public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera after the move on this map. */
    abstract CameraPosition apply(GoogleMap map);
}
