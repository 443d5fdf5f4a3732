/*
 * Supplies gallery photos for an Item. If a local photo path is known, the gallery gets that
 * single file. Otherwise every multimedia entry of the item becomes a URL photo at XXLARGE size,
 * keeping its title and author. The provider is Parcelable so it can travel in Android bundles,
 * and writeToParcel and createFromParcel must agree on the order: item first, then path.
 */
package pl.dormeren.amistad.pttk.screen.place.detail

import android.os.Parcel
import android.os.Parcelable

import java.io.File

import pl.norririo.framework.core_dormeren_framework.gallery.PhotoItemProvider
import pl.norririo.framework.core_dormeren_framework.imageManager.ImageSize
import pl.norririo.framework.dormeren_framework.entities.Item
import pl.norririo.library.photoGalleryLibrary.PhotoWithDescription
import pl.norririo.library.photoUtilsLibrary.from
import pl.norririo.library.presentationUtils.photo.Photo
import pl.dormeren.amistad.pttk.settings.ApplicationSettings

class PttkPhotoItemProvider(
        private val item: Item,
        private val filePath: String? = item.customAttributes[ApplicationSettings.MY_PLACE_PHOTO_PATH_KEY] as? String
) : PhotoItemProvider {

    override suspend fun loadPhotoItems() = when {
        filePath != null -> listOf(PhotoWithDescription(Photo.File from File(filePath)))
        else -> {
            item.multimediaList.map {
                PhotoWithDescription(
                        photo = Photo.Url(it.getUrl(ImageSize.XXLARGE)),
                        title = it.title,
                        author = it.author
                )
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(item, flags)
        writeString(filePath)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PttkPhotoItemProvider> {

            // filePath is passed explicitly, even when it is null, so the restored provider keeps
            // the written path instead of re-reading the item's attributes.
            override fun createFromParcel(source: Parcel) = PttkPhotoItemProvider(
                    item = source.readParcelable<Item>(PttkPhotoItemProvider::class.java.classLoader)!!,
                    filePath = source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PttkPhotoItemProvider>(size)
        }
    }
}
