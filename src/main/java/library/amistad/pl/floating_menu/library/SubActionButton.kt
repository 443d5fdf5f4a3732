package library.amistad.pl.floating_menu.library

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * One button of a [FloatingActionMenu]: a frame holding its content view as the first child.
 */
class SubActionButton private constructor(
    context: Context,
    params: FrameLayout.LayoutParams,
    contentView: View?
) : FrameLayout(context) {

    init {
        layoutParams = params
        contentView?.let {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        isClickable = true
    }

    class Builder(private val context: Context) {
        private var contentView: View? = null
        private var params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        fun setContentView(contentView: View): Builder = apply { this.contentView = contentView }

        /**
         * The width and height of the button on the menu's arc, in pixels.
         */
        fun setLayoutParams(params: FrameLayout.LayoutParams): Builder = apply { this.params = params }

        fun build(): SubActionButton = SubActionButton(context, params, contentView)
    }
}
