/*
 * Stores a photo with its title and author in an Android Bundle as one JSON string under a fixed
 * key, and reads back only the photo; getPhoto finds data only after putPhotoItem has written it.
 */
package pl.norririo.library.photoGalleryLibrary

import android.os.Bundle
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.presentationUtils.photo.Photo

@Serializable
data class PhotoWithDescription(
    val photo: Photo,
    val title: String = "",
    val author: String = "",
)

/**
 * Shared by both functions, so writer and reader always use the same entry.
 */
private const val BUNDLE_ARG_PHOTO_ITEM = "BUNDLE_ARG_PHOTO_ITEM"

fun Bundle.putPhotoItem(photoItem: PhotoWithDescription) {
    putString(
        BUNDLE_ARG_PHOTO_ITEM,
        Serialization.commonJson.encodeToString(
            PhotoWithDescription.serializer(),
            photoItem
        )
    )
}

// The bundle holds a whole PhotoWithDescription written by putPhotoItem; only its photo is returned.
fun Bundle.getPhoto(): Photo? = try {
    val photoString = getString(BUNDLE_ARG_PHOTO_ITEM) ?: ""
    Serialization.commonJson.decodeFromString(PhotoWithDescription.serializer(), photoString).photo
} catch (ex: SerializationException) {
    null
}
