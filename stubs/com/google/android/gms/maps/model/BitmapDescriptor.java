// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** A marker image: a bitmap, or a drawable resource decoded when first drawn. */
public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image, or null when the resource can't be decoded. */
    public Bitmap getBitmap(Resources resources) {
        if (bitmap == null && resourceId != 0) bitmap = BitmapFactory.decodeResource(resources, resourceId);
        return bitmap;
    }
}
