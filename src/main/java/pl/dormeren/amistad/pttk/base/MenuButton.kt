/*
 * A compound menu button that inflates its own icon-and-label layout and fills it from XML
 * attributes. Every constructor leads to the three-argument one, so buttons created in code and
 * buttons inflated from XML get the same layout. setDrawableTint can recolour the icon afterwards.
 */
package pl.dormeren.amistad.pttk.base

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.dormeren.amistad.pttk.R

class MenuButton : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.residing_menu_button, this)
        attrs?.run {
            // Attributes are read only when an AttributeSet is given. The typed array is recycled
            // in finally even if a lookup throws.
            val typedArray = this@MenuButton.context.obtainStyledAttributes(this, R.styleable.ResidingMenuButton)
            try {
                val colorRes = typedArray.getDrawable(R.styleable.ResidingMenuButton_buttonImageSource)
                val text = typedArray.getString(R.styleable.ResidingMenuButton_buttonText)
                findViewById<ImageView>(R.id.menu_drawable).setImageDrawable(colorRes)
                findViewById<TextView>(R.id.menu_text).text = text
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Takes a color resource id, resolves it through loadColor and applies it to the icon as a
     * single-state tint.
     */
    fun setDrawableTint(colorRes: Int) {
        context.loadColor(colorRes).let {
            findViewById<ImageView>(R.id.menu_drawable).imageTintList = ColorStateList.valueOf(it)
        }
    }
}
