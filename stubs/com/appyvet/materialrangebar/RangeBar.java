// Stand-in for com.appyvet.materialrangebar.RangeBar of materialrangebar (com.appyvet:materialrangebar, which no registry serves).
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of ticks from tickStart to tickEnd, tickInterval apart, with a left and a right pin that
 * are dragged to pick a range.
 */
public class RangeBar extends View {
    /** Told the pins' tick indices and values whenever a pin moves. */
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float tickStart = 1f;
    private float tickEnd = 5f;
    private float tickInterval = 1f;
    private int leftIndex;
    private int rightIndex = 4;
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        // Only View receives attrs here; the library's RangeBar also reads its tick, pin and
        // colour settings from the layout attributes, which this stub ignores, so the ticks stay 1
        // to 5 until the setters run.
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public float getTickStart() {
        return tickStart;
    }

    /** Changing a tick setting puts the pins at the two ends. */
    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        resetPins();
    }

    public float getTickEnd() {
        return tickEnd;
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    public float getTickInterval() {
        return tickInterval;
    }

    public void setTickInterval(float tickInterval) {
        this.tickInterval = tickInterval;
        resetPins();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** The left pin's tick value, without decimals when it is whole ("5", "2.5"). */
    public String getLeftPinValue() {
        return valueText(leftIndex);
    }

    public String getRightPinValue() {
        return valueText(rightIndex);
    }

    private int tickCount() {
        // An interval of 0 or less, or an end below the start, gives a single tick in this stub;
        // the library's tick setters throw IllegalArgumentException when the tick count would fall
        // below 2.
        return tickInterval <= 0 || tickEnd < tickStart ? 1 : (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    private String valueText(int index) {
        float value = tickStart + index * tickInterval;
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private void resetPins() {
        leftIndex = 0;
        rightIndex = tickCount() - 1;
        invalidate();
    }

    private float tickX(int index) {
        float left = getPaddingLeft() + 16 * density;
        float width = getWidth() - getPaddingRight() - 16 * density - left;
        return tickCount() == 1 ? left : left + width * index / (tickCount() - 1);
    }

    private int nearestTick(float x) {
        int nearest = 0;
        for (int i = 1; i < tickCount(); i++) if (Math.abs(tickX(i) - x) < Math.abs(tickX(nearest) - x)) nearest = i;
        return nearest;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(56 * density), heightMeasureSpec));
    }

    @Override protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.65f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(tickX(0), y, tickX(tickCount() - 1), y, paint);
        for (int i = 0; i < tickCount(); i++) canvas.drawCircle(tickX(i), y, 2 * density, paint);
        paint.setColor(0xff0099cc);
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, paint);
        for (int index : new int[]{leftIndex, rightIndex}) {
            canvas.drawCircle(tickX(index), y, 8 * density, paint);
            canvas.drawText(valueText(index), tickX(index), y - 14 * density, paint);
        }
    }

    /** The pin nearer to the touch follows it to the nearest tick, never past the other pin. */
    @Override public boolean onTouchEvent(MotionEvent event) {
        int tick = nearestTick(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(tick - leftIndex) < Math.abs(tick - rightIndex)
                        || (tick == leftIndex && tick == rightIndex && tick > 0) || tick < leftIndex;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                int left = draggingLeft ? Math.min(tick, rightIndex) : leftIndex;
                int right = draggingLeft ? rightIndex : Math.max(tick, leftIndex);
                if (left != leftIndex || right != rightIndex) {
                    leftIndex = left;
                    rightIndex = right;
                    invalidate();
                    if (listener != null) listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
                }
                return true;
            default:
                return true;
        }
    }
}
