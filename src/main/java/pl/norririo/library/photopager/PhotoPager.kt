package pl.norririo.library.photopager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.presentationUtils.photo.Photo

/**
 * Pages through photos (or drawables), with an optional overlay layout and page counter. Photos
 * loaded before the view exists are shown once it is created.
 */
class PhotoPager : AutoScrollPager() {

    private var photos: List<Photo> = emptyList()
    private var drawables: IntArray = IntArray(0)

    private val count get() = if (photos.isNotEmpty()) photos.size else drawables.size

    fun load(photos: List<Photo>) {
        this.photos = photos
        this.drawables = IntArray(0)
        refresh()
    }

    fun load(drawables: IntArray) {
        this.photos = emptyList()
        this.drawables = drawables
        refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        val layoutRes = arguments?.getInt(PagerBuilder.LAYOUT_RES) ?: 0
        if (layoutRes != 0) inflater.inflate(layoutRes, root.findViewById(R.id.main_layout), true)
        pager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = renderCounter(position)
        })
        if (arguments?.getBoolean(PagerBuilder.PARALLAX_DISABLED) != true) {
            pager?.setPageTransformer(false) { page, position ->
                page.findViewById<View>(R.id.photo)?.translationX = -position * page.width / 2
                page.alpha = 1 - abs(position) / 2
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    private fun refresh() {
        val pager = pager ?: return
        pager.adapter = PhotoAdapter()
        renderCounter(pager.currentItem)
    }

    private fun renderCounter(position: Int) {
        val counterId = arguments?.getInt(PagerBuilder.COUNTER_ID) ?: 0
        if (counterId == 0) return
        view?.findViewById<TextView>(counterId)?.run {
            visibility = if (count > 1) View.VISIBLE else View.GONE
            text = "${position + 1}/$count"
        }
    }

    private inner class PhotoAdapter : PagerAdapter() {

        override fun getCount() = this@PhotoPager.count

        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = LayoutInflater.from(container.context).inflate(R.layout.fragment_image, container, false)
            val image = ViewCompat.requireViewById<ImageView>(page, R.id.photo)
            if (photos.isNotEmpty()) photos[position].loadInto(image) else image.setImageResource(drawables[position])
            page.setOnClickListener { itemClickListener?.invoke(position) }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
