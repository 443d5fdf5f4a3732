// Stand-in for com.google.android.gms.maps.model.MarkerOptions of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps.model;

/** What a new marker looks like and where it stands. */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title;
    float zIndex;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** The point of the image that sits on the position, as fractions of its width and height. */
    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}
