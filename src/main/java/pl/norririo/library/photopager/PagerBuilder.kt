package pl.norririo.library.photopager

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf

/**
 * Configures a [PhotoPager]: auto-scroll, parallax, and an overlay layout with a page counter.
 */
class PagerBuilder {

    private var scrollable = false
    private var delay = DEFAULT_DELAY
    private var parallaxDisabled = false
    private var layoutRes = 0
    private var counterId = 0

    /** With [scrollable], the pager moves to the next photo every [delay] ms. */
    fun setScrollable(scrollable: Boolean, delay: Long): PagerBuilder = apply {
        this.scrollable = scrollable
        this.delay = delay
    }

    fun setScrollable(scrollable: Boolean, delay: Int): PagerBuilder = setScrollable(scrollable, delay.toLong())

    fun setParallaxDisabled(disabled: Boolean): PagerBuilder = apply { parallaxDisabled = disabled }

    /** A layout laid over the photos. */
    fun setLayoutRes(@LayoutRes layoutRes: Int): PagerBuilder = apply { this.layoutRes = layoutRes }

    /** The TextView in the overlay layout that shows "current/total". */
    fun setCounterId(@IdRes counterId: Int): PagerBuilder = apply { this.counterId = counterId }

    fun build(): PhotoPager = PhotoPager().apply {
        arguments = bundleOf(
            SCROLLABLE to scrollable,
            DELAY to delay,
            PARALLAX_DISABLED to parallaxDisabled,
            LAYOUT_RES to layoutRes,
            COUNTER_ID to counterId,
        )
    }

    internal companion object {
        const val DEFAULT_DELAY = 5000L
        const val SCROLLABLE = "scrollable"
        const val DELAY = "delay"
        const val PARALLAX_DISABLED = "parallax_disabled"
        const val LAYOUT_RES = "layout_res"
        const val COUNTER_ID = "counter_id"
    }
}
