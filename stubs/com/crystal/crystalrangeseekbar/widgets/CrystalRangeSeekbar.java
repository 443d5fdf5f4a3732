// Stand-in for com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar of crystalrangeseekbar (com.crystal:crystalrangeseekbar, which no registry serves).
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar from a minimum to a maximum whole value (the layout attributes app:min_value and
 * app:max_value, default 0 and 100) with two thumbs that are dragged to pick a range.
 */
public class CrystalRangeSeekbar extends View {
    /** Told the selected minimum and maximum whenever they change, and once when set. */
    public interface OnRangeSeekbarChangeListener {
        void valueChanged(Number minValue, Number maxValue);
    }

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int minValue;
    private final int maxValue;
    private int selectedMin;
    private int selectedMax;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        minValue = attribute(attrs, "min_value", 0);
        maxValue = Math.max(minValue, attribute(attrs, "max_value", 100));
        selectedMin = minValue;
        selectedMax = maxValue;
    }

    private static int attribute(AttributeSet attrs, String name, int fallback) {
        String value = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, name);
        return value == null ? fallback : Math.round(Float.parseFloat(value));
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        if (listener != null) listener.valueChanged(selectedMin, selectedMax);
    }

    private float left() {
        return getPaddingLeft() + 12 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    private float valueX(int value) {
        return maxValue == minValue ? left() : left() + (right() - left()) * (value - minValue) / (maxValue - minValue);
    }

    private int valueAt(float x) {
        float fraction = right() <= left() ? 0 : Math.max(0, Math.min(1, (x - left()) / (right() - left())));
        return Math.round(minValue + fraction * (maxValue - minValue));
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(32 * density), heightMeasureSpec));
    }

    @Override protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(0xff0099cc);
        canvas.drawLine(valueX(selectedMin), y, valueX(selectedMax), y, paint);
        canvas.drawCircle(valueX(selectedMin), y, 10 * density, paint);
        canvas.drawCircle(valueX(selectedMax), y, 10 * density, paint);
    }

    /** The thumb nearer to the touch follows it, never past the other thumb. */
    @Override public boolean onTouchEvent(MotionEvent event) {
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Any touch moves whichever thumb is nearer, jumping it to the touched value; the
                // library moves a thumb only when the touch lands on that thumb.
                draggingMin = Math.abs(value - selectedMin) < Math.abs(value - selectedMax) || value < selectedMin;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                int min = draggingMin ? Math.min(value, selectedMax) : selectedMin;
                int max = draggingMin ? selectedMax : Math.max(value, selectedMin);
                if (min != selectedMin || max != selectedMax) {
                    selectedMin = min;
                    selectedMax = max;
                    invalidate();
                    if (listener != null) listener.valueChanged(selectedMin, selectedMax);
                }
                return true;
            // Lifting the finger does nothing here; the library also reports the final values on
            // release to a separate final-value listener, which this stub lacks.
            default:
                return true;
        }
    }
}
