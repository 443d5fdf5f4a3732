package pl.norririo.library.photopager

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

/**
 * A fragment holding a [ViewPager] that, when the arguments ask for it, moves to the next page
 * every delay ms while resumed, wrapping round after the last page.
 */
abstract class AutoScrollPager : Fragment() {

    protected var pager: ViewPager? = null
        private set

    /** Called with the position of a tapped page. */
    protected var itemClickListener: ((Int) -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())

    private val scrollNext = object : Runnable {
        override fun run() {
            val pager = pager ?: return
            val count = pager.adapter?.count ?: 0
            if (count > 1) pager.setCurrentItem((pager.currentItem + 1) % count, true)
            handler.postDelayed(this, delay)
        }
    }

    private val scrollable get() = arguments?.getBoolean(PagerBuilder.SCROLLABLE) ?: false
    private val delay get() = arguments?.getLong(PagerBuilder.DELAY) ?: PagerBuilder.DEFAULT_DELAY

    fun setOnItemClick(onItemClick: (Int) -> Unit) {
        itemClickListener = onItemClick
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.photo_pager, container, false)
        pager = root.findViewById(R.id.photo_pager)
        return root
    }

    override fun onResume() {
        super.onResume()
        if (scrollable) handler.postDelayed(scrollNext, delay)
    }

    override fun onPause() {
        handler.removeCallbacks(scrollNext)
        super.onPause()
    }

    override fun onDestroyView() {
        pager = null
        super.onDestroyView()
    }
}
