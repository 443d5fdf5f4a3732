/*
 * Parcelable holder of a size and a list of file strings. writeToParcel writes the Int and then
 * the list, and CREATOR reads them back in that same order, so the two must change together.
 * Nothing checks size against files.size.
 */
package pl.norririo.framework.core_database.updater.models

import android.os.Parcel
import android.os.Parcelable

class ElevationModel(val size: Int, val files: MutableList<String>): Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size)
        dest.writeStringList(files)
    }

    companion object CREATOR: Parcelable.Creator<ElevationModel> {
        override fun createFromParcel(parcel: Parcel): ElevationModel {
            // createStringArrayList returns null when a null list was written, and the !! then
            // throws.
            return ElevationModel(parcel.readInt(), parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<ElevationModel?> {
            return arrayOfNulls(size)
        }
    }

}
