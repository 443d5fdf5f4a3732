// Stand-in for com.google.android.gms.maps.Projection of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Screen pixels to and from geographic points for one camera and view size, in Web Mercator: the
 * world is a square of tileSize * 2^zoom pixels and the camera target sits at the middle of the
 * view less its padding. Bearing and tilt are ignored.
 */
public final class Projection {
    private static final double MAX_LATITUDE = 85.05112878;

    final double scale;
    private final double targetX;
    private final double targetY;
    final float centerX;
    final float centerY;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height, int[] padding, float tileSize) {
        this.width = width;
        this.height = height;
        scale = tileSize * Math.pow(2, camera.zoom);
        targetX = worldX(camera.target.longitude) * scale;
        targetY = worldY(camera.target.latitude) * scale;
        centerX = padding[0] + (width - padding[0] - padding[2]) / 2f;
        centerY = padding[1] + (height - padding[1] - padding[3]) / 2f;
    }

    /** Mercator x of a longitude, 0 at -180 to 1 at 180. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Mercator y of a latitude, 0 at the north edge to 1 at the south edge. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The point at Mercator world coordinates (each 0..1). */
    static LatLng latLng(double worldX, double worldY) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
        return new LatLng(latitude, worldX * 360.0 - 180.0);
    }

    /** Screen x, y of a point, with fractions. */
    float[] screen(LatLng point) {
        return new float[]{
                (float) (worldX(point.longitude) * scale - targetX + centerX),
                (float) (worldY(point.latitude) * scale - targetY + centerY)};
    }

    /** World pixel x, y (at this zoom) of the top-left corner of the view. */
    double[] origin() {
        return new double[]{targetX - centerX, targetY - centerY};
    }

    LatLng at(double x, double y) {
        return latLng((x - centerX + targetX) / scale, (y - centerY + targetY) / scale);
    }

    public Point toScreenLocation(LatLng point) {
        float[] xy = screen(point);
        return new Point(Math.round(xy[0]), Math.round(xy[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        return at(point.x, point.y);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(at(0, height), at(width, 0)));
    }
}
