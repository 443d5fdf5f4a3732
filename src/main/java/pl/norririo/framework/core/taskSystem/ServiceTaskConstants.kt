/*
 * Fixed control tasks, start all, cancel and retry, that the notification service reads from start
 * extras, each with its key and the general type.
 */
package pl.norririo.framework.core.taskSystem

import android.os.Parcel
import android.os.Parcelable

enum class ServiceTaskConstants(private val key: String, private val type: TaskType) : ServiceTask {
    START_ALL("startAllAction", TaskType.GENERAL),
    CANCEL("cancel", TaskType.GENERAL),
    RETRY("retry", TaskType.GENERAL);

    override fun getKey(): String = key

    override fun getType(): TaskType = type

    companion object CREATOR : Parcelable.Creator<ServiceTaskConstants> {
        override fun createFromParcel(parcel: Parcel) =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ServiceTaskConstants>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
