// Stand-in for com.github.mikephil.charting.data.LineData of MPAndroidChart (com.github.PhilJay:MPAndroidChart, which no registry serves).
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** The data sets of a line chart and the range of their values. */
public class LineData {
    private final List<LineDataSet> dataSets;
    private float xMin = Float.MAX_VALUE;
    private float xMax = -Float.MAX_VALUE;
    private float yMin = Float.MAX_VALUE;
    private float yMax = -Float.MAX_VALUE;

    public LineData(LineDataSet... dataSets) {
        // A fixed-size list: adding a set to it throws, while the library keeps its sets in a
        // growable list.
        this.dataSets = Arrays.asList(dataSets);
        for (LineDataSet set : dataSets) {
            for (Entry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
