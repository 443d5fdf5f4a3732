// Stand-in for com.github.mikephil.charting.components.YAxis of MPAndroidChart (com.github.PhilJay:MPAndroidChart, which no registry serves).
package com.github.mikephil.charting.components;

/** A vertical axis, on the left or the right side of the chart. */
public class YAxis extends AxisBase {
}
