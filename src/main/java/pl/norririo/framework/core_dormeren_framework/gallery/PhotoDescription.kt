/*
 * Holds a photo's author and title and lets it cross Android process or component boundaries as a
 * Parcelable.
 */
package pl.norririo.framework.core_dormeren_framework.gallery

import android.os.Parcel
import android.os.Parcelable

data class PhotoDescription(val author: String, val title: String) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes author before title; createFromParcel reads them in the same order, so the two must
     * change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(author)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoDescription> =
            object : Parcelable.Creator<PhotoDescription> {
                override fun createFromParcel(source: Parcel): PhotoDescription =
                    with(source) {
                        // A null string in the parcel makes readString()!! throw.
                        PhotoDescription(
                            readString()!!,
                            readString()!!
                        )
                    }

                override fun newArray(size: Int): Array<PhotoDescription?> = arrayOfNulls(size)
            }
    }
}
