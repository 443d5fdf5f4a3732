/*
 * Declares a parcelable source of gallery photos and stores it in, or reads it from, a Bundle
 * under one fixed key.
 */
package pl.norririo.framework.core_dormeren_framework.gallery

import android.os.Bundle
import android.os.Parcelable
import pl.norririo.library.photoGalleryLibrary.PhotoWithDescription

interface PhotoItemProvider : Parcelable {

    suspend fun loadPhotoItems(): Collection<PhotoWithDescription>

}

private const val BUNDLE_KEY = "photo_item_provider"

fun Bundle.putPhotoProvider(provider: PhotoItemProvider) =
    apply { putParcelable(BUNDLE_KEY, provider) }

/**
 * Throws if no provider was put under the key.
 */
fun Bundle.getPhotoProvider(): PhotoItemProvider = getParcelable(BUNDLE_KEY)!!
