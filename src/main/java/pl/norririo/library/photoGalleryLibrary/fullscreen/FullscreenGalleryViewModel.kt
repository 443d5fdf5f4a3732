/*
 * Holds the photo list, the current position and the fullscreen flag for a fullscreen gallery, and
 * turns the current photo into a shareable cached JPEG. `load` must run first: it sets the start
 * index and the file provider authority, then publishes the list. `saveIndex` updates the position
 * as the user pages. `sharePhoto` finds the current item through `getCurrentPosition`, writes its
 * bitmap to the cache directory and emits either a share event with a content URI or an error
 * event.
 */
package pl.norririo.library.photoGalleryLibrary.fullscreen

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.library.photoGalleryLibrary.PhotoWithDescription
import pl.norririo.library.photoUtilsLibrary.get
import pl.norririo.traseo.core.architecture.EventFlow

internal class FullscreenGalleryViewModel : ViewModel() {
    private val mutablePhotoList = MutableStateFlow<List<PhotoWithDescription>>(emptyList())
    val photoList: StateFlow<List<PhotoWithDescription>> = mutablePhotoList
    val fullscreenMode = MutableLiveData(false)

    private val mutableViewEvent = EventFlow<ShareViewEvent>()
    val viewEvent: Flow<ShareViewEvent> = mutableViewEvent.asFlow()

    private var index: Int = 0
    private var fileProviderAuthority: String? = null

    fun load(photoProvider: PhotoItemProvider): Job = viewModelScope.launch {
        index = photoProvider.startIndex
        fileProviderAuthority = photoProvider.cacheProviderAuthority
        mutablePhotoList.emit(photoProvider.loadPhotoItems().toList())
    }

    fun isFullscreen(): Boolean = fullscreenMode.value ?: false

    fun canShowShareButton(): Boolean = fileProviderAuthority != null

    fun sharePhoto(context: Context): Job = viewModelScope.launch {
        try {
            val currentItem = getCurrentItem()
            // A missing current item or a bitmap that `get` cannot produce ends the coroutine
            // without emitting any event.
            val photo = currentItem?.photo ?: return@launch
            val bitmap = photo.get(context) ?: return@launch
            // The timestamp gives each share its own file name in the cache directory.
            val file = File(context.cacheDir, "temp_image_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            // With no authority the JPEG is still written, but an Error event is emitted instead
            // of a share event.
            val authority = fileProviderAuthority ?: return@launch mutableViewEvent.emitEvent(ShareViewEvent.Error)
            val uri = FileProvider.getUriForFile(context, authority, file)
            mutableViewEvent.emitEvent(ShareViewEvent.SharePhoto(uri))
        } catch (e: IOException) {
            e.printStackTrace()
            mutableViewEvent.emitEvent(ShareViewEvent.Error)
        }
    }

    /**
     * Clamps the saved index to the last slot: index 5 with three photos gives 2. With an empty
     * list it gives -1, which `getOrNull` turns into null.
     */
    fun getCurrentPosition(): Int = minOf(index, photoList.value.size - 1)

    fun getCurrentItem(): PhotoWithDescription? = photoList.value.getOrNull(getCurrentPosition())

    fun changeFullscreenMode() {
        // The flag starts as false, so each call alternates it between false and true.
        fullscreenMode.value = fullscreenMode.value?.not()
    }

    fun saveIndex(index: Int) {
        this.index = index
    }
}
