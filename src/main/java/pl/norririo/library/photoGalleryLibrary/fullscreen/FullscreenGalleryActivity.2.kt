package pl.norririo.library.photoGalleryLibrary.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import pl.norririo.library.photoGalleryLibrary.PhotoWithDescription
import pl.norririo.library.photoUtilsLibrary.toCacheFile
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.photo.PhotoSource

/**
 * Single-photo overloads wrap the photo in a one-item list opened at index 0.
 */
fun Context.startFullscreenGallery(
    photo: Photo,
    cacheProviderAuthority: String? = null,
) = startFullscreenGallery(listOf(PhotoWithDescription(photo)), 0, cacheProviderAuthority)

fun Context.startFullscreenGallery(
    photoSource: PhotoSource,
    cacheProviderAuthority: String? = null,
) {
    // A source that yields no photo opens no gallery at all.
    val photo = when (photoSource) {
        is PhotoSource.Reference -> photoSource.photo
        is PhotoSource.Data -> photoSource.toCacheFile(this)
    } ?: return
    startFullscreenGallery(listOf(PhotoWithDescription(photo)), 0, cacheProviderAuthority)
}

fun Context.startFullscreenGallery(
    photo: PhotoWithDescription,
    cacheProviderAuthority: String? = null,
) = startFullscreenGallery(listOf(photo), 0, cacheProviderAuthority)

fun Context.startFullscreenGalleryWithList(
    photos: List<Photo>,
    startIndex: Int = 0,
    cacheProviderAuthority: String? = null,
) = startFullscreenGallery(photos.map { PhotoWithDescription(it) }, startIndex, cacheProviderAuthority)

fun Context.startFullscreenGalleryWithSourceList(
    photos: List<PhotoSource>,
    startIndex: Int = 0,
    cacheProviderAuthority: String? = null,
) {
    // Sources that yield no photo are dropped. startIndex is passed on unchanged, so it indexes
    // the filtered list.
    val descriptions = photos.mapNotNull {
        when (it) {
            is PhotoSource.Reference -> it.photo
            is PhotoSource.Data -> it.toCacheFile(this)
        }
    }.map { PhotoWithDescription(it) }
    startFullscreenGallery(descriptions, startIndex, cacheProviderAuthority)
}

/**
 * All overloads end here. The list, start index and authority reach the activity inside a
 * PhotoItemProvider stored in the intent extras.
 */
fun Context.startFullscreenGallery(
    photos: List<PhotoWithDescription>,
    startIndex: Int = 0,
    cacheProviderAuthority: String? = null,
) {
    val intent = Intent(this, FullscreenGalleryActivity::class.java)
    val photoProvider = PhotoItemProvider.PhotoToItemProvider(photos, startIndex, cacheProviderAuthority)
    intent.putExtras(Bundle().putPhotoProvider(photoProvider))
    startActivity(intent)
}
