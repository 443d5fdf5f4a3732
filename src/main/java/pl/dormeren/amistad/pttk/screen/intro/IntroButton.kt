/*
 * Compound view that inflates the intro button layout into itself. It then fills its image and
 * label from the ResidingMenuButton styleable attributes given in XML.
 */
package pl.dormeren.amistad.pttk.screen.intro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pl.dormeren.amistad.pttk.R

class IntroButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.intro_button, this)

        // With null attrs, as when the view is built in code, the image and text keep whatever the
        // layout defines.
        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ResidingMenuButton)
            try {
                val image = styledAttrs.getDrawable(R.styleable.ResidingMenuButton_buttonImageSource)
                val text = styledAttrs.getString(R.styleable.ResidingMenuButton_buttonText)
                findViewById<ImageView>(R.id.intro_drawable).setImageDrawable(image)
                findViewById<TextView>(R.id.intro_text).text = text
            } finally {
                styledAttrs.recycle()
            }
        }
    }
}
