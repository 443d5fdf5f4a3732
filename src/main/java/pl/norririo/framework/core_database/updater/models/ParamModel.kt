/*
 * Parcelable pair of a parameter id and an IntArray. writeToParcel writes the id and then the
 * array, and CREATOR reads them back in that same order, so the write and read sides must always
 * change together.
 */
package pl.norririo.framework.core_database.updater.models

import android.os.Parcel
import android.os.Parcelable

data class ParamModel(val param_id: Int, val values: IntArray): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(param_id)
        dest.writeIntArray(values)
    }

    companion object CREATOR: Parcelable.Creator<ParamModel> {
        override fun createFromParcel(parcel: Parcel): ParamModel {
           // createIntArray returns null when a null array was written, and the !! then throws.
           return ParamModel(parcel.readInt(), parcel.createIntArray()!!)
        }

        override fun newArray(size: Int): Array<ParamModel?> {
            return arrayOfNulls(size)
        }
    }

}
