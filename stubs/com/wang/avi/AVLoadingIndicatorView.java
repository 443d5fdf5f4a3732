// Stand-in for com.wang.avi.AVLoadingIndicatorView of AVLoadingIndicatorView (com.wang.avi:library, which no registry serves).
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A loading indicator: the platform's indeterminate spinner. */
public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
