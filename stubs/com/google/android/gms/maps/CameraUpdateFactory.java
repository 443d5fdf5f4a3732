// Stand-in for com.google.android.gms.maps.CameraUpdateFactory of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Creates camera moves. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override CameraPosition apply(GoogleMap map) {
                CameraPosition camera = map.getCameraPosition();
                return new CameraPosition(latLng, zoom, camera.tilt, camera.bearing);
            }
        };
    }

    /**
     * Centres the bounds and takes the greatest zoom that shows them whole, with padding pixels
     * kept free on each side.
     *
     * @throws IllegalStateException when applied before the map view has a size
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override CameraPosition apply(GoogleMap map) {
                int[] size = map.size();
                if (size[0] == 0 || size[1] == 0) {
                    throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occurred for the map view.");
                }
                int[] p = map.padding();
                double west = Projection.worldX(bounds.southwest.longitude);
                double dx = Projection.worldX(bounds.northeast.longitude) - west;
                if (dx < 0) dx += 1;
                double north = Projection.worldY(bounds.northeast.latitude);
                double dy = Projection.worldY(bounds.southwest.latitude) - north;
                double fitX = Math.max(1, size[0] - p[0] - p[2] - 2 * padding) / (dx * map.tileSize());
                double fitY = Math.max(1, size[1] - p[1] - p[3] - 2 * padding) / (dy * map.tileSize());
                float zoom = (float) (Math.log(Math.min(fitX, fitY)) / Math.log(2));
                CameraPosition camera = map.getCameraPosition();
                return new CameraPosition(Projection.latLng(west + dx / 2, north + dy / 2), zoom, camera.tilt, camera.bearing);
            }
        };
    }
}
