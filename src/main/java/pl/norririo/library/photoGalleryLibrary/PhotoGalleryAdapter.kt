/*
 * Supplies the gallery pager with one ImageFragment per list entry, built from that entry's photo,
 * author and title. As a FragmentStatePagerAdapter, it may destroy offscreen pages and later
 * recreate them through getItem.
 */
package pl.norririo.library.photoGalleryLibrary

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PhotoGalleryAdapter(fragmentManager: FragmentManager,
                          private val urls: List<PhotoWithDescription>):
    FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        val photoWithDescription = urls[position]
        return ImageFragment.newInstance(photoWithDescription.photo, photoWithDescription.author, photoWithDescription.title)
    }

    override fun getCount(): Int = urls.size
}
