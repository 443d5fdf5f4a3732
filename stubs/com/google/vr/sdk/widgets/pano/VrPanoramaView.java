// Stand-in for com.google.vr.sdk.widgets.pano.VrPanoramaView of the Google VR SDK (com.google.vr:sdk-panowidget, which no registry serves).
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A panorama shown flat: the image (its upper half for a stereo over-under pair) fills the view.
 * It has no info, fullscreen or stereo buttons and no render loop.
 */
public class VrPanoramaView extends FrameLayout {
    public static class Options {
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputType = TYPE_MONO;
    }

    private final ImageView image;

    public VrPanoramaView(Context context) {
        this(context, null);
    }

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        if (bitmap != null && options != null && options.inputType == Options.TYPE_STEREO_OVER_UNDER) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() / 2);
        }
        image.setImageBitmap(bitmap);
    }

    /** The stand-in has no info button; false is what it shows. */
    public void setInfoButtonEnabled(boolean enabled) {
    }

    /** The stand-in has no fullscreen button; false is what it shows. */
    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    /** The stand-in has no stereo-mode button; false is what it shows. */
    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    /** A flat image needs no rendering loop to resume. */
    public void resumeRendering() {
    }

    /** A flat image needs no rendering loop to pause. */
    public void pauseRendering() {
    }
}
