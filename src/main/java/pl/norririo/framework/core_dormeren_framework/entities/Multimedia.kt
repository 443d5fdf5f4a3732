/*
 * Describes one media item linked to another entity by itemId and lets it travel between Android
 * components as a Parcelable. The secondary constructor and writeToParcel must handle the same
 * seven fields in the same order, with type stored by its enum name. Stored data is returned
 * unchanged except for STREAM items, whose JSON payload is parsed for its url. Image addresses are
 * built from the application's base URL and a photo size that defaults to the configured one.
 */
package pl.norririo.framework.core_dormeren_framework.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.imageManager.ImageSize
import pl.norririo.library.baseEntity.Entity

data class Multimedia(
    override val id: Int,
    var itemId: Int = -1,
    var type: MultimediaType = MultimediaType.ERROR,
    var role: String = "",
    var author: String = "",
    private var dataValue: String = "",
    var title: String = ""
) : Entity(id), Parcelable {

    /**
     * A null string in the parcel makes !! throw, and an unknown type name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        MultimediaType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    fun setData(value: String) {
        dataValue = value
    }

    fun getData(): String {
        return when (type) {
            // Any parsing failure or null result gives an empty string instead of an exception. A
            // new Moshi adapter is built on every call.
            MultimediaType.STREAM -> runCatching {
                val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter(StreamData::class.java)
                adapter.fromJson(dataValue)?.url ?: ""
            }.getOrElse { "" }
            else -> dataValue
        }
    }

    /**
     * Runs block only for IMAGE or OLD_PHOTO; any other type does nothing.
     */
    fun isPhoto(block: (Multimedia) -> Unit) {
        if (type == MultimediaType.IMAGE || type == MultimediaType.OLD_PHOTO) {
            block(this)
        }
    }

    fun isPhoto() = (type == MultimediaType.IMAGE || type == MultimediaType.OLD_PHOTO)

    /**
     * Any non-empty role, even whitespace, is not normal.
     */
    fun isNormalRole() = role.isEmpty()

    fun isPanorama() = type == MultimediaType.PANORAMA

    fun getUrl(size: ImageSize = BaseDormerenApplication.settings.defaultPhotoSize): String {
        // Appends media/<type text>/<id>/<size text>.jpg to baseUrl with no separator added, so id
        // 7 gives baseUrl + media/<type text>/7/<size text>.jpg.
        return BaseDormerenApplication.manager.baseUrl + "media/${type.text}/$id/${size.text}.jpg"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(itemId)
        parcel.writeString(type.name)
        parcel.writeString(role)
        parcel.writeString(author)
        parcel.writeString(dataValue)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Multimedia> {
        override fun createFromParcel(parcel: Parcel): Multimedia {
            return Multimedia(parcel)
        }

        override fun newArray(size: Int): Array<Multimedia?> {
            return arrayOfNulls(size)
        }
    }
}
