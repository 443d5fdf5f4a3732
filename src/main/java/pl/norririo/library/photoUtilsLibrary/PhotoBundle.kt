/*
 * Stores a Photo in a Bundle as a JSON string through Serialization.commonJson and reads it back,
 * with both sides using the same default key.
 */
package pl.norririo.library.photoUtilsLibrary

import android.os.Bundle
import kotlinx.serialization.SerializationException
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.presentationUtils.photo.Photo

private const val BUNDLE_ARG_PHOTO = "BUNDLE_ARG_PHOTO"

fun Bundle.putPhoto(photo: Photo, key: String = BUNDLE_ARG_PHOTO) = apply {
    putString(key, Serialization.commonJson.encodeToString(Photo.serializer(), photo))
}

/**
 * Only SerializationException is caught, and it turns an undecodable value into null.
 */
fun Bundle.getPhoto(key: String = BUNDLE_ARG_PHOTO) = try {
    Serialization.commonJson.decodeFromString(Photo.serializer(), getString(key) ?: "")
} catch (e: SerializationException) {
    null
}
