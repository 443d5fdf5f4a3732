// Stand-in for com.google.android.gms.maps.model.Marker of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps.model;

/** A marker on a map; the map draws it until remove(). */
public final class Marker {
    /** Tells the map that owns the marker to drop it or to draw it again. */
    public interface Owner {
        void remove(Object shape);

        void changed();
    }

    private final Owner owner;
    private LatLng position;
    private Object tag;
    private boolean infoWindowShown;
    public final BitmapDescriptor icon;
    public final String title;
    public final float zIndex;
    public final float anchorU;
    public final float anchorV;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        position = options.position;
        icon = options.icon;
        title = options.title;
        zIndex = options.zIndex;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        owner.changed();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        owner.changed();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        owner.changed();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        owner.remove(this);
    }
}
