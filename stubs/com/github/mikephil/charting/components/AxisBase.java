// Stand-in for com.github.mikephil.charting.components.AxisBase of MPAndroidChart (com.github.PhilJay:MPAndroidChart, which no registry serves).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its line, grid, labels and range (taken from the data unless set). */
public abstract class AxisBase extends ComponentBase {
    private int axisLineColor = 0xff808080;
    private int labelCount = 6;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private IAxisValueFormatter valueFormatter;
    private Float axisMinimum;
    private Float axisMaximum;

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    /** Labels are spread evenly from the minimum to the maximum; force is accepted as always on. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label text for a value: the formatter's, or the value with up to one decimal. */
    public String format(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    /** The set minimum, or dataMinimum when none was set. */
    public float getAxisMinimum(float dataMinimum) {
        return axisMinimum != null ? axisMinimum : dataMinimum;
    }

    public float getAxisMaximum(float dataMaximum) {
        return axisMaximum != null ? axisMaximum : dataMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum != null ? axisMinimum : 0f;
    }

    public void setAxisMinimum(float minimum) {
        axisMinimum = minimum;
    }

    public float getAxisMaximum() {
        return axisMaximum != null ? axisMaximum : 0f;
    }

    public void setAxisMaximum(float maximum) {
        axisMaximum = maximum;
    }
}
