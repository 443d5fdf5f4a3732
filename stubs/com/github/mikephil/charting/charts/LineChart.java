// Stand-in for com.github.mikephil.charting.charts.LineChart of MPAndroidChart (com.github.PhilJay:MPAndroidChart, which no registry serves).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws its data sets as lines over the axes and reports the entry nearest to a touch. It does not
 * zoom or scroll.
 */
public class LineChart extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String noDataText = "No chart data available.";
    private boolean pinchZoom;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private float borderWidth = 1f;
    private boolean drawBorders;
    private LineData data;
    private Highlight highlight;
    private OnChartValueSelectedListener listener;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /** Kept only: the stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** Border width in dp. */
    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Drops the data; the chart then shows the no-data text. */
    public void clear() {
        setData(null);
    }

    private boolean hasData() {
        return data != null && data.getXMin() <= data.getXMax();
    }

    /** The area of the lines, less room for the axis labels. */
    private RectF content() {
        // Room for the labels is a fixed 40 dp for each enabled side axis and half that for the x
        // axis; the library measures the label text to size these offsets.
        float label = 40 * density;
        return new RectF(getPaddingLeft() + (axisLeft.isEnabled() ? label : 0),
                getPaddingTop() + (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? label / 2 : 8 * density),
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? label : 0),
                getHeight() - getPaddingBottom() - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? label / 2 : 8 * density));
    }

    /** x minimum, x maximum, y minimum, y maximum of the drawn range. */
    private float[] range() {
        // The y range comes from axisLeft alone and uses the data's exact extremes, so axisRight's
        // own minimum and maximum are ignored and the lines reach the top and bottom edges; the
        // library gives each axis its own range from the sets that depend on it and pads the y
        // range by 10% at each end by default.
        float[] r = {xAxis.getAxisMinimum(data.getXMin()), xAxis.getAxisMaximum(data.getXMax()),
                axisLeft.getAxisMinimum(data.getYMin()), axisLeft.getAxisMaximum(data.getYMax())};
        // A flat range is widened upwards only: all y at 5 spans 5 to 6 here, where the library
        // widens it by 1 each way, to 4 to 6.
        if (r[1] == r[0]) r[1] = r[0] + 1;
        if (r[3] == r[2]) r[3] = r[2] + 1;
        return r;
    }

    private float px(float x, RectF c, float[] r) {
        return c.left + (x - r[0]) / (r[1] - r[0]) * c.width();
    }

    private float py(float y, RectF c, float[] r) {
        return c.bottom - (y - r[2]) / (r[3] - r[2]) * c.height();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF c = content();
        float[] r = range();
        drawAxis(canvas, xAxis, true, c, r);
        drawAxis(canvas, axisLeft, false, c, r);
        drawAxis(canvas, axisRight, false, c, r);
        for (LineDataSet set : data.getDataSets()) drawSet(canvas, set, c, r);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth * density);
            paint.setColor(Color.BLACK);
            canvas.drawRect(c, paint);
        }
        if (highlight != null) {
            LineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
            float x = px(highlight.getX(), c, r);
            float y = py(highlight.getY(), c, r);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(Color.rgb(255, 187, 115));
            canvas.drawLine(x, c.top, x, c.bottom, paint);
            if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(c.left, y, c.right, y, paint);
        }
    }

    private void drawAxis(Canvas canvas, AxisBase axis, boolean horizontal, RectF c, float[] r) {
        if (!axis.isEnabled()) return;
        boolean right = axis == axisRight;
        boolean top = horizontal && xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float min = horizontal ? r[0] : r[2];
        float max = horizontal ? r[1] : r[3];
        int count = Math.max(1, axis.getLabelCount());
        paint.setStrokeWidth(density);
        for (int i = 0; i < count; i++) {
            float value = count == 1 ? min : min + (max - min) * i / (count - 1);
            float at = horizontal ? px(value, c, r) : py(value, c, r);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                if (horizontal) canvas.drawLine(at, c.top, at, c.bottom, paint);
                else canvas.drawLine(c.left, at, c.right, at, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            String label = axis.format(value);
            if (horizontal) {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, at, top ? c.top - 4 * density : c.bottom + paint.getTextSize() + 4 * density, paint);
            } else {
                paint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(label, right ? c.right + 4 * density : c.left - 4 * density, at + paint.getTextSize() / 3, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getAxisLineColor());
            if (horizontal) canvas.drawLine(c.left, top ? c.top : c.bottom, c.right, top ? c.top : c.bottom, paint);
            else canvas.drawLine(right ? c.right : c.left, c.top, right ? c.right : c.left, c.bottom, paint);
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set, RectF c, float[] r) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        Path line = new Path();
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < entries.size(); i++) {
            float x = px(entries.get(i).getX(), c, r);
            float y = py(entries.get(i).getY(), c, r);
            if (i == 0) line.moveTo(x, y);
            else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (lastX + x) / 2;
                line.cubicTo(mid, lastY, mid, y, x, y);
            } else line.lineTo(x, y);
            lastX = x;
            lastY = y;
        }
        canvas.save();
        canvas.clipRect(c);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(lastX, c.bottom);
            fill.lineTo(px(entries.get(0).getX(), c, r), c.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        canvas.restore();
        for (Entry entry : entries) {
            float x = px(entry.getX(), c, r);
            float y = py(entry.getY(), c, r);
            paint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getColor());
                canvas.drawCircle(x, y, 4 * density, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, 2 * density, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(entry.getY()), x, y - 6 * density, paint);
            }
        }
    }

    /** A touch or drag selects the entry nearest to it along x and tells the listener. */
    @Override public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        if (!hasData()) {
            // With no data a touch is consumed and reported as nothing selected; the library's
            // chart returns false from onTouchEvent when it has no data.
            if (listener != null) listener.onNothingSelected();
            return true;
        }
        RectF c = content();
        float[] r = range();
        Entry nearest = null;
        int nearestSet = 0;
        float distance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (Entry entry : sets.get(s).getEntries()) {
                float d = Math.abs(px(entry.getX(), c, r) - event.getX());
                if (d < distance) {
                    distance = d;
                    nearest = entry;
                    nearestSet = s;
                }
            }
        }
        if (nearest == null) {
            highlight = null;
            if (listener != null) listener.onNothingSelected();
        } else {
            // Touching the highlighted entry again keeps it selected here, whereas the library
            // clears the highlight and calls onNothingSelected when a tap hits the value already
            // highlighted.
            highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            if (listener != null) listener.onValueSelected(nearest, highlight);
        }
        invalidate();
        return true;
    }
}
