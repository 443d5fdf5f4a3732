// Stand-in for com.google.android.gms.maps.model.PolylineOptions of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** What a new polyline looks like and which points it joins. */
public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = 0xff000000;
    float width = 10f;
    float zIndex;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** Line width in screen pixels. */
    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
