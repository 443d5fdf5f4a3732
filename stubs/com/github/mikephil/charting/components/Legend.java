// Stand-in for com.github.mikephil.charting.components.Legend of MPAndroidChart (com.github.PhilJay:MPAndroidChart, which no registry serves).
package com.github.mikephil.charting.components;

/** The chart legend; the stand-in draws none, so it is only switched on or off. */
public class Legend extends ComponentBase {
}
