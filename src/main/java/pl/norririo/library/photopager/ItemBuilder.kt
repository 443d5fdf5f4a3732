package pl.norririo.library.photopager

import androidx.core.os.bundleOf

/**
 * Configures an [ItemPager].
 */
class ItemBuilder {

    private var scrollable = false
    private var delay = PagerBuilder.DEFAULT_DELAY

    /** With [scrollable], the pager moves to the next item every [delay] ms. */
    fun setScrollable(scrollable: Boolean, delay: Long): ItemBuilder = apply {
        this.scrollable = scrollable
        this.delay = delay
    }

    fun setScrollable(scrollable: Boolean, delay: Int): ItemBuilder = setScrollable(scrollable, delay.toLong())

    fun build(): ItemPager = ItemPager().apply {
        arguments = bundleOf(PagerBuilder.SCROLLABLE to scrollable, PagerBuilder.DELAY to delay)
    }
}
