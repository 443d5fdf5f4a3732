// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Creates marker images. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
