/*
 * Describes a serializable, sealed source of photos for the fullscreen view, with a start index,
 * an optional cache provider authority and a suspending loader.
 */
package pl.norririo.library.photoGalleryLibrary.fullscreen

import kotlinx.serialization.Serializable
import pl.norririo.library.photoGalleryLibrary.PhotoWithDescription

@Serializable
sealed interface PhotoItemProvider {

    val startIndex: Int
    val cacheProviderAuthority: String?

    suspend fun loadPhotoItems(): Collection<PhotoWithDescription>

    @Serializable
    class PhotoToItemProvider(
        private val photos: List<PhotoWithDescription>,
        override val startIndex: Int,
        override val cacheProviderAuthority: String?
    ) : PhotoItemProvider {

        // Builds a new PhotoWithDescription from each photo's photo, title and author, keeping
        // list order.
        override suspend fun loadPhotoItems(): Collection<PhotoWithDescription> =
            photos.map { PhotoWithDescription(it.photo, it.title, it.author) }
    }
}
