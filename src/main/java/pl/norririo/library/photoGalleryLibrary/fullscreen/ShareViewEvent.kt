/*
 * Events for sharing a photo by its Uri, or signalling an error.
 */
package pl.norririo.library.photoGalleryLibrary.fullscreen

import android.net.Uri

sealed class ShareViewEvent {

    data class SharePhoto(val uri: Uri) : ShareViewEvent()

    data object Error : ShareViewEvent()
}
