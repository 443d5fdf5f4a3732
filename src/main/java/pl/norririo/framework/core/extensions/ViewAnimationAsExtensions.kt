/*
 * Rotates a view a quarter turn about its center: open goes from 0 to -90 degrees and close goes
 * back from -90 to 0.
 */
package pl.norririo.framework.core.extensions

import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation

fun View.halfRotateAnimation(open : Boolean, duration : Long = 500, fillAfter : Boolean = true, interpolator: Interpolator = OvershootInterpolator()){
    val animation : RotateAnimation = if(open)
        RotateAnimation(
            0F,
            -90F,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
    else{
        RotateAnimation(
            -90f,
            0F,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
    }

    animation.duration = duration
    // With fillAfter true the view keeps its end angle after the animation; with false it snaps
    // back to its original orientation.
    animation.fillAfter = fillAfter
    animation.interpolator = interpolator
    startAnimation(animation)
}
