package library.admistad.pl.map_library.Cloud

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.LinearLayout
import library.admistad.pl.map_library.R

/**
 * A cloud drawn in [container] (the map's cloud overlay) from R.layout.cloud_view: one row per
 * item, made by [prepareView]; a row click goes to [onItemSelectedListener]. The bubble fades in
 * over [duration] ms and sits centred above its point.
 */
abstract class BaseCloudView<T>(private val container: FrameLayout) : AbsCloudView<T>() {
    protected val context: Context = container.context
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /** Names the kind of cloud. */
    abstract val id: String

    open val duration: Long = 200

    private var items: List<T> = emptyList()
    private val shown = mutableListOf<ShownCloud>()

    abstract fun prepareView(item: T): View

    override fun setItems(items: List<T>) {
        this.items = items.toList()
    }

    override fun showView(xOffset: Int, yOffset: Int): Cloud<T> {
        val bubble = inflater.inflate(R.layout.cloud_view, container, false)
        val rows = bubble.findViewById<LinearLayout>(R.id.box_item_container)!!
        val cloud = ShownCloud(bubble)
        items.forEach { item ->
            rows.addView(prepareView(item).apply {
                setOnClickListener { onItemSelectedListener?.onItemSelected(cloud, item) }
            })
        }
        container.addView(bubble)
        shown.add(cloud)
        cloud.updatePosition(xOffset, yOffset)
        bubble.alpha = 0f
        bubble.animate().alpha(1f).setDuration(duration)
        return cloud
    }

    /** Removes every bubble this cloud view has shown. */
    internal fun removeShown() {
        shown.toList().forEach { it.remove() }
    }

    private inner class ShownCloud(private val bubble: View) : Cloud<T> {
        override var isRemoved = false
            private set

        override fun updatePosition(x: Int, y: Int) {
            val width = if (container.width > 0) container.width else Int.MAX_VALUE / 2
            bubble.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            bubble.translationX = x - bubble.measuredWidth / 2f
            bubble.translationY = (y - bubble.measuredHeight).toFloat()
        }

        override fun remove() {
            if (isRemoved) return
            isRemoved = true
            shown.remove(this)
            container.removeView(bubble)
        }
    }
}
