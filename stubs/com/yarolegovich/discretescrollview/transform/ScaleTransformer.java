// Stand-in for com.yarolegovich.discretescrollview.transform.ScaleTransformer of discretescrollview (com.yarolegovich:discrete-scrollview, which no registry serves).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Scales items by their distance from the centre: maxScale at the centre, minScale one item away and beyond. */
public class ScaleTransformer {
    private final float minScale;
    private final float maxScale;

    private ScaleTransformer(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    /** position: the item's distance from the centre in item widths (0 = centred). */
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(Math.abs(position), 1f);
        float scale = minScale + (maxScale - minScale) * closeness;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private float maxScale = 1f;

        public Builder setMaxScale(float scale) {
            maxScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(0.8f, maxScale);
        }
    }
}
