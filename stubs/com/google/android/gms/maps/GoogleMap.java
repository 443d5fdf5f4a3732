// Stand-in for com.google.android.gms.maps.GoogleMap of Google Maps (play-services-maps, not in the build).
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The map of a MapView: keeps the markers, polylines, tile overlays and camera that callers set,
 * calls the listeners on touches and camera moves, and draws tiles, lines and markers plainly.
 * It has no base map of its own; MAP_TYPE_NONE leaves the background empty, other types fill it
 * with one colour.
 */
public final class GoogleMap implements Marker.Owner {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** Tiles are read off the main thread, as the real map does. */
    private static final ExecutorService TILE_LOADER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "map-tiles");
        thread.setDaemon(true);
        return thread;
    });

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Gives the view shown above a marker: the whole window, or else its contents in a plain frame. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private float maxZoom = MAX_ZOOM;
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        overlays.add(overlay);
        changed();
        return overlay;
    }

    /** Removes every marker, polyline and tile overlay. */
    public void clear() {
        markers.clear();
        polylines.clear();
        overlays.clear();
        changed();
    }

    @Override public void remove(Object shape) {
        markers.remove(shape);
        polylines.remove(shape);
        overlays.remove(shape);
        changed();
    }

    @Override public void changed() {
        view.postInvalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        changed();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(this));
        cameraIdle();
    }

    /** Moves at once (no animation), then calls back as a finished animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public void setMaxZoomPreference(float maxZoom) {
        this.maxZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, maxZoom));
        if (camera.zoom > this.maxZoom) setCamera(camera);
    }

    /** Space in pixels on each side that controls cover; the camera target is centred in the rest. */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        changed();
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), padding, tileSize());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Only kept: the stand-in draws no location dot. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ---- used by MapView, CameraUpdateFactory ----

    int[] size() {
        return new int[]{view.getWidth(), view.getHeight()};
    }

    int[] padding() {
        return padding.clone();
    }

    /** Tiles are 256 density-independent pixels wide. */
    float tileSize() {
        return 256 * view.getResources().getDisplayMetrics().density;
    }

    void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(maxZoom, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        changed();
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
    }

    void cameraIdle() {
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    }

    /** Drags the map by the given screen pixels. */
    void panBy(float dx, float dy) {
        Projection projection = getProjection();
        setCamera(new CameraPosition(projection.at(projection.centerX + dx, projection.centerY + dy),
                camera.zoom, camera.tilt, camera.bearing));
    }

    void zoomBy(float amount) {
        setCamera(new CameraPosition(camera.target, camera.zoom + amount, camera.tilt, camera.bearing));
    }

    /** A tap: an open info window, else a marker, else the map itself is clicked. */
    void tap(float x, float y) {
        Resources resources = view.getResources();
        Projection projection = getProjection();
        List<Marker> byZ = sortedMarkers();
        Collections.reverse(byZ);
        for (Marker marker : byZ) {
            if (marker.getPosition() == null || !markerRect(marker, projection, resources).contains(x, y)) continue;
            // A tap on the marker itself while its window is open counts as an info-window click
            // here, and a tap on the window's own area falls through to the map; in Google Maps
            // the info-window click comes from taps on the window.
            if (marker.isInfoWindowShown() && onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(marker);
            } else if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                hideInfoWindows();
                // When the marker click is not consumed, the stub only opens the info window; the
                // default in Google Maps also moves the camera to the marker.
                if (infoWindowAdapter != null || marker.title != null) marker.showInfoWindow();
            }
            return;
        }
        hideInfoWindows();
        if (onMapClickListener != null) onMapClickListener.onMapClick(projection.at(x, y));
    }

    void longPress(float x, float y) {
        if (onMapLongClickListener != null) onMapLongClickListener.onMapLongClick(getProjection().at(x, y));
    }

    void clearTileCaches() {
        for (TileOverlay overlay : overlays) overlay.clearTileCache();
    }

    private void hideInfoWindows() {
        for (Marker marker : markers) if (marker.isInfoWindowShown()) marker.hideInfoWindow();
    }

    private List<Marker> sortedMarkers() {
        List<Marker> sorted = new ArrayList<>(markers);
        Collections.sort(sorted, (a, b) -> Float.compare(a.zIndex, b.zIndex));
        return sorted;
    }

    /** A marker's image, or a plain round pin when it has none. */
    private Bitmap markerImage(Marker marker, Resources resources) {
        Bitmap image = marker.icon == null ? null : marker.icon.getBitmap(resources);
        if (image != null) return image;
        int size = Math.round(24 * resources.getDisplayMetrics().density);
        Bitmap pin = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pinPaint.setColor(Color.RED);
        new Canvas(pin).drawCircle(size / 2f, size / 2f, size / 2f, pinPaint);
        return pin;
    }

    private RectF markerRect(Marker marker, Projection projection, Resources resources) {
        Bitmap image = markerImage(marker, resources);
        float[] xy = projection.screen(marker.getPosition());
        float left = xy[0] - marker.anchorU * image.getWidth();
        float top = xy[1] - marker.anchorV * image.getHeight();
        return new RectF(left, top, left + image.getWidth(), top + image.getHeight());
    }

    void draw(Canvas canvas) {
        Resources resources = view.getResources();
        Projection projection = getProjection();
        if (mapType != MAP_TYPE_NONE) canvas.drawColor(0xffefebe4);
        List<TileOverlay> sortedOverlays = new ArrayList<>(overlays);
        Collections.sort(sortedOverlays, Comparator.comparingDouble(o -> o.zIndex));
        for (TileOverlay overlay : sortedOverlays) drawTiles(canvas, overlay, projection);

        List<Polyline> sortedLines = new ArrayList<>(polylines);
        Collections.sort(sortedLines, Comparator.comparingDouble(l -> l.zIndex));
        paint.setStyle(Paint.Style.STROKE);
        // Caps and joins are always round here, while a Google Maps polyline defaults to butt caps
        // and mitred joins unless its options set others.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : sortedLines) {
            Path path = new Path();
            List<LatLng> points = line.getPoints();
            for (int i = 0; i < points.size(); i++) {
                float[] xy = projection.screen(points.get(i));
                if (i == 0) path.moveTo(xy[0], xy[1]);
                else path.lineTo(xy[0], xy[1]);
            }
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);

        for (Marker marker : sortedMarkers()) {
            if (marker.getPosition() == null) continue;
            canvas.drawBitmap(markerImage(marker, resources), null, markerRect(marker, projection, resources), paint);
        }
        for (Marker marker : sortedMarkers()) {
            if (marker.isInfoWindowShown() && marker.getPosition() != null) {
                drawInfoWindow(canvas, marker, markerRect(marker, projection, resources));
            }
        }
    }

    /** Draws the tiles at the whole zoom level below the camera zoom, scaled to it. */
    private void drawTiles(Canvas canvas, TileOverlay overlay, Projection projection) {
        int zoom = (int) Math.floor(camera.zoom);
        int count = 1 << zoom;
        double size = projection.scale / count;
        double[] origin = projection.origin();
        int firstX = (int) Math.floor(origin[0] / size);
        int lastX = (int) Math.floor((origin[0] + view.getWidth()) / size);
        int firstY = Math.max(0, (int) Math.floor(origin[1] / size));
        int lastY = Math.min(count - 1, (int) Math.floor((origin[1] + view.getHeight()) / size));
        for (int y = firstY; y <= lastY; y++) {
            for (int x = firstX; x <= lastX; x++) {
                Bitmap tile = tile(overlay, ((x % count) + count) % count, y, zoom);
                if (tile == null) continue;
                float left = (float) (x * size - origin[0]);
                float top = (float) (y * size - origin[1]);
                canvas.drawBitmap(tile, null, new RectF(left, top, (float) (left + size), (float) (top + size)), paint);
            }
        }
    }

    /** The decoded tile if loaded; otherwise starts loading it and gives null. */
    private Bitmap tile(final TileOverlay overlay, final int x, final int y, final int zoom) {
        final String key = zoom + "/" + x + "/" + y;
        synchronized (overlay.cache) {
            if (overlay.cache.containsKey(key)) {
                Object value = overlay.cache.get(key);
                return value instanceof Bitmap ? (Bitmap) value : null;
            }
            overlay.cache.put(key, null);
        }
        TILE_LOADER.execute(() -> {
            Object value = TileProvider.NO_TILE;
            try {
                Tile tile = overlay.tileProvider.getTile(x, y, zoom);
                // A null tile or undecodable data is cached as empty and not asked for again until
                // the cache is cleared; in Google Maps a null from getTile means the tile is not
                // available yet, and it is requested again later.
                if (tile != null && tile.data != null) {
                    Bitmap image = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
                    if (image != null) value = image;
                }
            } catch (RuntimeException e) {
                // A failing provider leaves the tile empty, as the real map does.
            }
            synchronized (overlay.cache) {
                if (!overlay.cache.containsKey(key)) return;
                overlay.cache.put(key, value);
            }
            changed();
        });
        return null;
    }

    /** The adapter's view (or its contents, or else the title) in a box above the marker. */
    private void drawInfoWindow(Canvas canvas, Marker marker, RectF markerRect) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            // Contents from getInfoContents are drawn bare here, without the default frame Google
            // Maps puts around them.
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window != null) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            window.measure(unspecified, unspecified);
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.save();
            canvas.translate(markerRect.centerX() - window.getMeasuredWidth() / 2f, markerRect.top - window.getMeasuredHeight());
            window.draw(canvas);
            canvas.restore();
        } else if (marker.title != null) {
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setTextSize(14 * view.getResources().getDisplayMetrics().density);
            float width = text.measureText(marker.title);
            float margin = text.getTextSize() / 2;
            RectF box = new RectF(markerRect.centerX() - width / 2 - margin, markerRect.top - text.getTextSize() - 3 * margin,
                    markerRect.centerX() + width / 2 + margin, markerRect.top - margin);
            text.setColor(Color.WHITE);
            canvas.drawRect(box, text);
            text.setColor(Color.BLACK);
            canvas.drawText(marker.title, box.left + margin, box.bottom - margin, text);
        }
    }
}
