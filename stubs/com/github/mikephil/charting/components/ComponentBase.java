// Stand-in for com.github.mikephil.charting.components.ComponentBase of MPAndroidChart (com.github.PhilJay:MPAndroidChart, which no registry serves).
package com.github.mikephil.charting.components;

/** A part of a chart that can be switched off. */
public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
