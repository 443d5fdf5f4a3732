// Stand-in for com.github.pengrad.mapscaleview.MapScaleView of mapscaleview (com.github.pengrad:mapscaleview, which no registry serves).
package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A map scale bar: for a Google Maps zoom level and latitude it draws a bar of the longest round
 * distance (1, 2 or 5 times a power of ten metres) that fits its width, with the distance above.
 */
public class MapScaleView extends View {
    /** Metres per density-independent pixel at zoom 0 on the equator (256 dp world, WGS84). */
    private static final double EQUATOR_METERS_PER_DP = 156543.03392;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float barLength;
    private String label = "";

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.DKGRAY);
    }

    public void update(float zoom, double latitude) {
        double metersPerPixel = EQUATOR_METERS_PER_DP * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom) / density;
        float maxLength = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - paint.getStrokeWidth());
        if (getWidth() == 0) maxLength = 100 * density;
        double maxMeters = metersPerPixel * maxLength;
        double power = Math.pow(10, Math.floor(Math.log10(maxMeters)));
        double meters = maxMeters >= 5 * power ? 5 * power : maxMeters >= 2 * power ? 2 * power : power;
        barLength = (float) (meters / metersPerPixel);
        label = meters >= 1000 ? Math.round(meters / 1000) + " km" : Math.round(meters) + " m";
        invalidate();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(Math.round(100 * density), widthMeasureSpec),
                resolveSize(Math.round(paint.getTextSize() + 10 * density), heightMeasureSpec));
    }

    @Override protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + paint.getStrokeWidth() / 2;
        float bottom = getHeight() - getPaddingBottom() - paint.getStrokeWidth() / 2;
        float tickTop = bottom - 6 * density;
        canvas.drawText(label, left + 2 * density, tickTop - 2 * density, paint);
        canvas.drawLine(left, bottom, left + barLength, bottom, paint);
        canvas.drawLine(left, tickTop, left, bottom, paint);
        canvas.drawLine(left + barLength, tickTop, left + barLength, bottom, paint);
    }
}
