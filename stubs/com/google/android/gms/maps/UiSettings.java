// Stand-in for com.google.android.gms.maps.UiSettings of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps;

/** Which built-in controls the map shows; this stand-in keeps the choices and draws no controls. */
public final class UiSettings {
    private boolean compassEnabled = true;
    private boolean myLocationButtonEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
