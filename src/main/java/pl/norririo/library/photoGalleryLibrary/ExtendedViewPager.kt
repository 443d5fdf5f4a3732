package pl.norririo.library.photoGalleryLibrary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A [ViewPager] that leaves a drag to a zoomed [TouchImageView] while the image can still pan
 * that way, and turns the page only at the image's edge.
 */
class ExtendedViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean =
        if (v is TouchImageView) v.canScrollHorizontally(-dx) else super.canScroll(v, checkV, dx, x, y)
}
