package library.amistad.pl.floating_menu.library

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.cos
import kotlin.math.sin

/**
 * A menu of sub action views that spring out on a quarter circle (left of and above) around the
 * view it is attached to. A click on that view toggles the menu. While open, the sub views sit in
 * the activity's content frame.
 */
class FloatingActionMenu private constructor(
    private val mainActionView: View,
    private val subActionViews: List<View>,
    private val radius: Int,
    private val stateChangeListener: MenuStateChangeListener?
) {

    interface MenuStateChangeListener {
        fun onMenuOpened(floatingActionMenu: FloatingActionMenu, animated: Boolean)

        fun onMenuClosed(floatingActionMenu: FloatingActionMenu, animated: Boolean)
    }

    private var open = false

    init {
        mainActionView.setOnClickListener { if (open) close(true) else open(true) }
    }

    fun isOpen(): Boolean = open

    /**
     * Lays the sub views out on the arc; does nothing while open or before the attached view is in
     * a window.
     */
    fun open(animated: Boolean) {
        if (open) return
        val content = mainActionView.rootView.findViewById<ViewGroup>(android.R.id.content) ?: return
        val (centerX, centerY) = centerIn(content)
        subActionViews.forEachIndexed { index, view ->
            val fraction = if (subActionViews.size > 1) index.toDouble() / (subActionViews.size - 1) else 0.5
            val angle = Math.toRadians(START_ANGLE + (END_ANGLE - START_ANGLE) * fraction)
            val x = centerX + radius * cos(angle)
            val y = centerY + radius * sin(angle)
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(unspecified, unspecified)
            val width = view.layoutParams?.width?.takeIf { it > 0 } ?: view.measuredWidth
            val height = view.layoutParams?.height?.takeIf { it > 0 } ?: view.measuredHeight
            val params = FrameLayout.LayoutParams(
                view.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.START
            )
            params.leftMargin = (x - width / 2).toInt()
            params.topMargin = (y - height / 2).toInt()
            (view.parent as? ViewGroup)?.removeView(view)
            content.addView(view, params)
            if (animated) {
                view.translationX = (centerX - x).toFloat()
                view.translationY = (centerY - y).toFloat()
                view.alpha = 0f
                view.animate().translationX(0f).translationY(0f).alpha(1f).setDuration(DURATION).start()
            }
        }
        open = true
        stateChangeListener?.onMenuOpened(this, animated)
    }

    /**
     * Takes the sub views back into the attached view (animated) and off the screen; does nothing
     * while closed.
     */
    fun close(animated: Boolean) {
        if (!open) return
        subActionViews.forEach { view ->
            val parent = view.parent as? ViewGroup ?: return@forEach
            if (animated) {
                val (centerX, centerY) = centerIn(parent)
                val params = view.layoutParams as FrameLayout.LayoutParams
                view.animate()
                    .translationX((centerX - params.leftMargin - view.width / 2.0).toFloat())
                    .translationY((centerY - params.topMargin - view.height / 2.0).toFloat())
                    .alpha(0f)
                    .setDuration(DURATION)
                    .withEndAction { parent.removeView(view); view.translationX = 0f; view.translationY = 0f; view.alpha = 1f }
                    .start()
            } else {
                parent.removeView(view)
            }
        }
        open = false
        stateChangeListener?.onMenuClosed(this, animated)
    }

    /**
     * The centre of the attached view in the coordinates of [container].
     */
    private fun centerIn(container: View): Pair<Double, Double> {
        val main = IntArray(2).also { mainActionView.getLocationInWindow(it) }
        val origin = IntArray(2).also { container.getLocationInWindow(it) }
        return Pair(
            main[0] - origin[0] + mainActionView.width / 2.0,
            main[1] - origin[1] + mainActionView.height / 2.0
        )
    }

    class Builder(private val context: Context) {
        private val subActionViews = mutableListOf<View>()
        private var radius = 0
        private var mainActionView: View? = null
        private var stateChangeListener: MenuStateChangeListener? = null

        fun addSubActionView(view: View): Builder = apply { subActionViews += view }

        /**
         * The distance of the sub views from the attached view's centre, in pixels.
         */
        fun setRadius(radius: Int): Builder = apply { this.radius = radius }

        fun attachTo(view: View): Builder = apply { mainActionView = view }

        fun setStateChangeListener(listener: MenuStateChangeListener?): Builder =
            apply { stateChangeListener = listener }

        fun build(): FloatingActionMenu = FloatingActionMenu(
            mainActionView ?: throw IllegalStateException("attachTo must be called before build"),
            subActionViews.toList(),
            radius,
            stateChangeListener
        )
    }

    private companion object {
        const val START_ANGLE = 180.0
        const val END_ANGLE = 270.0
        const val DURATION = 300L
    }
}
