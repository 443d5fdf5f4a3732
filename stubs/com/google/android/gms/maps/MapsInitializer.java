// Stand-in for com.google.android.gms.maps.MapsInitializer of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/** Prepares the maps library before use; this stand-in needs no preparation. */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
