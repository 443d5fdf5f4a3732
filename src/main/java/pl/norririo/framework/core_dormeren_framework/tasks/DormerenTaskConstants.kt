/*
 * Lists the framework's built-in service tasks, each with a string key and a TaskType, and makes
 * them Parcelable. Parcelling writes the enum constant name, and CREATOR reads it back with
 * valueOf. The key and toString play no part in that round trip.
 */
package pl.norririo.framework.core_dormeren_framework.tasks

import android.os.Parcel
import android.os.Parcelable
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskType

enum class DormerenTaskConstants(private val key: String, private val type: TaskType) : ServiceTask {
    UPDATE_DATABASE_TASK("updateDatabaseTask", TaskType.DATABASE),
    DOWNLOAD_PICTURES_TASK("downloadPicturesTask", TaskType.OFFLINE_PHOTOS),
    DOWNLOAD_MAP_TASK("downloadMapTask", TaskType.OFFLINE_MAP),
    CREATE_NAVIGATION_ROUTER_TASK("createNavigationRouterTask", TaskType.MAP),
    CREATE_ANY_ROUTER_TASK("createAnyRouterTask", TaskType.MAP),
    CREATE_BASE_ROUTER_TASK("createBaseRouterTask", TaskType.MAP),
    CLEAR_IMAGE_CACHE("clearImageCache", TaskType.MULTIMEDIA),
    LOAD_GPX_FILES("loadGpxFiles", TaskType.MAP),
    LOAD_ROUTER_PARAM_COLORS("loadRouterParamColors", TaskType.MAP),
    DOWNLOAD_GPX_TASK("downloadGpxTask", TaskType.MAP);

    companion object CREATOR : Parcelable.Creator<DormerenTaskConstants> {
        /**
         * Throws if the parcel holds null, through the !!, or a name that matches no constant of
         * this enum, for example after a constant is renamed.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<DormerenTaskConstants?> = arrayOfNulls(size)
    }

    override fun getKey(): String = key

    override fun getType(): TaskType = type

    /**
     * Returns the key, such as "updateDatabaseTask", not the constant name UPDATE_DATABASE_TASK
     * that writeToParcel stores.
     */
    override fun toString(): String = key

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
