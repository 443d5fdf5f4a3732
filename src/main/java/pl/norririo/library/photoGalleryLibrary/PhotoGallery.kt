/*
 * Hosts a pager of ImageFragment pages. The page list and current index live in a
 * PhotoGalleryViewModel scoped to the activity, so they outlive recreation of this fragment. load
 * may be called before the view exists: its work is then queued in onRunnables and replayed in
 * order once onViewCreated is observing the items. Each new item list rebuilds the adapter and
 * restores the stored page.
 */
package pl.norririo.library.photoGalleryLibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import pl.norririo.library.photo_gallery_library.R

class PhotoGallery: Fragment() {

    interface OnRunnable {
        fun run()
    }

    private val onRunnables = arrayListOf<OnRunnable>()
    /**
     * False until onViewCreated runs; postOnViewReady checks it to decide whether to queue a
     * runnable or run it at once.
     */
    private var viewReady: Boolean = false
    val galleryViewModel: PhotoGalleryViewModel by lazy { ViewModelProviders.of(requireActivity()).get(PhotoGalleryViewModel::class.java) }

    private var adapter: PhotoGalleryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.photo_gallery_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation the start page comes from the arguments, defaulting to 0; after
        // recreation the index already kept in the view model is used instead.
        savedInstanceState ?: run {
            galleryViewModel.index = arguments?.getInt(PhotoGalleryBuilder.INDEX) ?: 0
        }
        viewReady = true
        // The observer is registered before the queued runnables run, so items set by a deferred
        // load reach preparePager.
        galleryViewModel.items.observe(viewLifecycleOwner) {
            it?.let {
                preparePager(view, it)
            }
        }
        viewReady = true
        // Queued runnables run in the order they were added, and the list is then cleared so each
        // runs only once.
        onRunnables.forEach { it.run() }
        onRunnables.clear()
    }

    private fun preparePager(view: View, items: List<PhotoWithDescription>) {
        // Every new item list gets a fresh adapter that replaces the previous one.
        adapter = PhotoGalleryAdapter(childFragmentManager, items)
        view.findViewById<ExtendedViewPager>(R.id.view_pager).run {
            adapter = this@PhotoGallery.adapter
            currentItem = validateCurrentPosition(items.size, galleryViewModel.index)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the visible page into the view model, which survives recreation; with no view
        // present it falls back to 0.
        galleryViewModel.index = view?.findViewById<ExtendedViewPager>(R.id.view_pager)?.currentItem ?: 0
    }

    fun load(photos: List<PhotoWithDescription>) {
        postOnViewReady( object: OnRunnable {
            override fun run() {
                if (photos.size < galleryViewModel.index && galleryViewModel.index == 0) {
                    galleryViewModel.index = 0
                }
                galleryViewModel.items.value = photos
            }
        })
    }

    private fun postOnViewReady(onRunnable: OnRunnable) {
        if (!viewReady) {
            onRunnables.add(onRunnable)
        } else {
            onRunnable.run()
        }
    }

    private fun validateCurrentPosition(itemsSize: Int, position: Int): Int {
        val count = itemsSize - 1 // index
        // Caps the position at the last index: 3 items and position 7 give 2, while an empty list
        // gives -1.
        return if (position > count) count else position
    }
}
