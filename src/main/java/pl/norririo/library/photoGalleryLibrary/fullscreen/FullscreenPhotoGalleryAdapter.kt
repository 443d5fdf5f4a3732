/*
 * Supplies the pager with one ImageFragment per photo, passing its photo, author and title. Taps
 * on any page are forwarded to the single listener set on the adapter.
 */
package pl.norririo.library.photoGalleryLibrary.fullscreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import pl.norririo.library.photoGalleryLibrary.ImageFragment
import pl.norririo.library.photoGalleryLibrary.PhotoWithDescription

internal class FullscreenPhotoGalleryAdapter(
    fragmentManager: FragmentManager,
    private val urls: List<PhotoWithDescription>,
) : FragmentStatePagerAdapter(fragmentManager) {
    var onClickListener: (() -> Unit)? = null

    override fun getItem(position: Int): Fragment {
        val photo = urls[position]
        return ImageFragment.newInstance(photo.photo, photo.author, photo.title).apply {
            // The adapter's listener is read at tap time, so a listener set after the pages are
            // created still receives taps.
            onClickListener = { this@FullscreenPhotoGalleryAdapter.onClickListener?.invoke() }
        }
    }

    override fun getCount(): Int = urls.size
}
