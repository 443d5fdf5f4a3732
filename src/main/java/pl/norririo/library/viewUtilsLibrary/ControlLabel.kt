package pl.norririo.library.viewUtilsLibrary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView

/**
 * The word of a control that shows only an image, standing beside it in a layout: it shows,
 * hides, fades and moves with the control it labels (android:labelFor, looked up from the
 * label's parent outwards), so a control the code hides leaves no word behind.
 */
class ControlLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** The labelled control, looked up at the first frame that finds it while attached. */
    private var control: View? = null

    private val follow = ViewTreeObserver.OnPreDrawListener {
        val labelled = control ?: generateSequence(parent as? View) { it.parent as? View }
            .firstNotNullOfOrNull { it.findViewById<View>(labelFor) } ?: return@OnPreDrawListener true
        control = labelled
        alpha = labelled.alpha
        translationX = labelled.translationX
        translationY = labelled.translationY
        if (visibility == labelled.visibility) return@OnPreDrawListener true
        // A changed visibility changes the layout: this frame is dropped and laid out again.
        visibility = labelled.visibility
        false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(follow)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(follow)
        control = null
        super.onDetachedFromWindow()
    }
}
