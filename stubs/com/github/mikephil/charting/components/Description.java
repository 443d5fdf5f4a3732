// Stand-in for com.github.mikephil.charting.components.Description of MPAndroidChart (com.github.PhilJay:MPAndroidChart, which no registry serves).
package com.github.mikephil.charting.components;

/** The chart description text; the stand-in draws none, so it is only switched on or off. */
public class Description extends ComponentBase {
}
