package pl.norririo.library.photoGalleryLibrary

import androidx.core.os.bundleOf

/**
 * Builds a [PhotoGallery] that opens at a given photo.
 */
class PhotoGalleryBuilder {

    private var currentItem = 0

    fun setCurrentItem(index: Int): PhotoGalleryBuilder = apply { currentItem = index }

    fun build(): PhotoGallery = PhotoGallery().apply { arguments = bundleOf(INDEX to currentItem) }

    companion object {
        /** Argument key of the photo the gallery opens at. */
        const val INDEX = "photo_gallery_index"
    }
}
