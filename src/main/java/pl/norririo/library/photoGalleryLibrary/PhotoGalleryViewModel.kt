package pl.norririo.library.photoGalleryLibrary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The photos of a [PhotoGallery] and the page it shows, kept across recreation.
 */
class PhotoGalleryViewModel : ViewModel() {

    var index: Int = 0

    val items = MutableLiveData<List<PhotoWithDescription>>()
}
