// Stand-in for com.google.android.gms.common.GoogleApiAvailability of Google Play services (play-services-base, not in the build).
package com.google.android.gms.common;

import android.content.Context;

/** Whether Google Play services can be used; with the map stand-ins in place they always can. */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
