// Stand-in for com.google.android.gms.maps.model.Polyline of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line through points on a map; the map draws it until remove(). */
public final class Polyline {
    private final Marker.Owner owner;
    private List<LatLng> points;
    private Object tag;
    public final int color;
    public final float width;
    public final float zIndex;

    public Polyline(Marker.Owner owner, PolylineOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        zIndex = options.zIndex;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        owner.changed();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        owner.remove(this);
    }
}
