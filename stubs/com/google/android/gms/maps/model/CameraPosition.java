// Stand-in for com.google.android.gms.maps.model.CameraPosition of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps.model;

/** Where the camera looks: target at the centre of the map, zoom level, tilt and bearing in degrees. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof CameraPosition)) return false;
        CameraPosition c = (CameraPosition) o;
        return c.target.equals(target) && c.zoom == zoom && c.tilt == tilt && c.bearing == bearing;
    }

    @Override public int hashCode() {
        return ((target.hashCode() * 31 + Float.hashCode(zoom)) * 31 + Float.hashCode(tilt)) * 31 + Float.hashCode(bearing);
    }
}
