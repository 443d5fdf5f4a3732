/*
 * Tells the sliding-up panel how far the wrapped NestedScrollView is scrolled, and reports 0 for
 * any other kind of view.
 */
package pl.norririo.framework.core.views.fullScreenAware

import android.view.View
import androidx.core.widget.NestedScrollView
import com.sothree.slidinguppanel.ScrollableViewHelper

class NestedScrollViewHelper(val view: View):ScrollableViewHelper() {

    override fun getScrollableViewScrollPosition(scrollableView: View, isSlidingUp: Boolean): Int {
        return if (view is NestedScrollView) {
            if (isSlidingUp) {
                view.scrollY
            } else {
                // Distance left to the bottom is the first child's bottom minus the scrollable
                // view's height and scrollY, so 1000 - (400 + 600) = 0 means fully scrolled down.
                view.getChildAt(0).bottom - (scrollableView.height + scrollableView.scrollY)
            }

        } else {
            0
        }
    }
}
