/*
 * Holds a listing entry with its contact, location, date and category data, and moves it between
 * Android components as a Parcelable. writeToParcel flattens every constructor property in a fixed
 * sequence. The CREATOR companion reads them back in that same sequence and rebuilds an Item
 * through the constructor. Lists travel as a count followed by their elements, so the reader knows
 * how many entries to pull. putItemToCalendar separately hands the start and end dates and the
 * name to the system calendar insert screen.
 */
package pl.norririo.framework.dormeren_framework.entities

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.provider.CalendarContract

import com.google.android.gms.maps.model.LatLng

import java.util.Date

import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractItem

data class Item(
    override var id: Int = 0,
    override var categoryId: Int = 0,
    override var parentId: Int = 0,
    override var position: LatLng? = null,
    override var postalCode: String = "",
    override var www: String = "",
    override var email: String = "",
    override var recommended: Int = 0,
    override var name: String = "",
    override var address: String = "",
    override var city: String = "",
    override var dateExpire: Date? = null,
    override var dateModify: Date? = null,
    override var dateAdd: Date? = null,
    override var phone: List<String> = emptyList(),
    override var description: String = "",
    override var categoryType: CategoryType = CategoryType.ERROR,
    override var isInPlanner: Boolean = false,
    override var dateEnd: Date? = null,
    override var dateStart: Date? = null,
    override var objectId: Int = 0,
    override var categoriesIds: List<ItemCategory> = emptyList(),
    override var multimediaList: List<Multimedia> = emptyList()
):AbstractItem(id) {

    /**
     * These three overrides forward to name, latitude and longitude, so callers typed as
     * AbstractItem read the same values as callers using Item directly.
     */
    override val itemName: String
        get() = name

    override val itemLatitude: Double
        get() = latitude

    override val itemLongitude: Double
        get() = longitude

    /**
     * Returns true only after launching the insert intent. If either dateStart or dateEnd is null,
     * nothing is started and false is returned; for example, a set start with a null end gives
     * false.
     */
    fun putItemToCalendar(context: Context): Boolean {
        // Date.time gives milliseconds since the epoch, which is the unit the calendar begin and
        // end time extras take.
        val startMillis: Long? = dateStart?.time
        val endMillis: Long? = dateEnd?.time

        return if (startMillis != null && endMillis != null) {
            // The calendar app receives the begin time, end time, title from name and busy
            // availability as extras on an ACTION_INSERT for the events URI.
            val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                .putExtra(CalendarContract.Events.TITLE, this.name)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
            context.startActivity(intent)
            true
        } else false
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel. Adding, removing or
     * reordering a property on only one side shifts every later read and corrupts the rebuilt
     * item.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(categoryId)
        dest.writeInt(parentId)
        dest.writeParcelable(position, flags)
        dest.writeString(postalCode)
        dest.writeString(www)
        dest.writeString(email)
        dest.writeInt(recommended)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(city)
        // Dates go through Java serialization, which also encodes null, so a missing date comes
        // back as null.
        dest.writeSerializable(dateExpire)
        dest.writeSerializable(dateModify)
        dest.writeSerializable(dateAdd)
        dest.writeStringList(phone)
        dest.writeString(description)
        // The enum is stored by its constant name, and valueOf on the reading side throws
        // IllegalArgumentException for a name that matches no constant.
        dest.writeString(categoryType.name)
        // Booleans are encoded as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if(isInPlanner) 1 else 0)
        dest.writeSerializable(dateEnd)
        dest.writeSerializable(dateStart)
        dest.writeInt(objectId)
        // The size is written before the elements so the reader loops exactly that many times; an
        // empty list writes only 0.
        dest.writeInt(categoriesIds.size)
        categoriesIds.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(multimediaList.size)
        multimediaList.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds Item instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<Item> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Item {

            val id = parcel.readInt()
            val categoryId = parcel.readInt()
            val parentId = parcel.readInt()
            val position = parcel.readParcelable<LatLng?>(this::class.java.classLoader)
            // The !! holds because writeToParcel writes these properties from non-null String
            // fields.
            val postalCode = parcel.readString()!!
            val www = parcel.readString()!!
            val email = parcel.readString()!!
            val recommended = parcel.readInt()
            val name = parcel.readString()!!
            val address = parcel.readString()!!
            val city = parcel.readString()!!
            val dateExpire = parcel.readSerializable() as Date?
            val dateModify = parcel.readSerializable() as Date?
            val dateAdd = parcel.readSerializable() as Date?
            val phone = parcel.createStringArrayList()!!
            val description = parcel.readString()!!
            val categoryType = CategoryType.valueOf(parcel.readString()!!)
            val isInPlanner = (parcel.readInt() != 0)
            val dateEnd = parcel.readSerializable() as Date?
            val dateStart = parcel.readSerializable() as Date?
            val objectId = parcel.readInt()
            val categoriesIdsCount = parcel.readInt()
            // readParcelable returns a nullable value, so the list is built with nullable elements
            // and cast to a non-null element type when the Item is constructed.
            val categoriesIds = ArrayList<ItemCategory?>(categoriesIdsCount).apply {
                for (i in 0 until categoriesIdsCount) {
                    add(i, parcel.readParcelable(Item::class.java.classLoader))
                }
            }
            val multimediaCount = parcel.readInt()
            val multimediaList = ArrayList<Multimedia?>(multimediaCount).apply {
                for (i in 0 until multimediaCount) {
                    add(i, parcel.readParcelable(Item::class.java.classLoader))
                }
            }

            return Item(
                id,
                categoryId,
                parentId,
                position,
                postalCode,
                www,
                email,
                recommended,
                name,
                address,
                city,
                dateExpire,
                dateModify,
                dateAdd,
                phone,
                description,
                categoryType,
                isInPlanner,
                dateEnd,
                dateStart,
                objectId,
                categoriesIds as List<ItemCategory>,
                multimediaList as List<Multimedia>
            )
        }

        /**
         * Returns an array of nulls with the requested length for the framework to fill.
         */
        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }

    }
}
