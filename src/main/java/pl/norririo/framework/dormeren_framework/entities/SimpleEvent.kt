/*
 * Holds one event's dates, place, distance and extra attributes, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in that same order, ending with the attribute map as a count followed by
 * key-value pairs. Equality and hash combine inherited state with id. The companion supplies
 * comparators, labelled with localized strings, that order events by name, start date or numeric
 * distance.
 */
package pl.norririo.framework.dormeren_framework.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import java.util.Date

import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionComparator
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.translationsLibrary.R
import pl.norririo.library.dormerenTranslationsLibrary.R as translationsR

/**
 * Simple version of Dormeren Event.
 *
 * @param dateStart date when event starts (in :java.util.Date format)
 * @param dateEnd date when event ends (in :java.util.Date format)
 * @param stringDateStart date when event starts in string format
 * @param stringDateEnd date when event ends in string format
 * @param distanceFromUser distance from user location (with unity)
 * @param numberDistanceFromUser distance from user location without unity
 */
data class SimpleEvent(

    override var id: Int,

    var dateStart: Date? = null,

    var dateEnd: Date? = null,

    var stringDateStart: String = "",

    var stringDateEnd: String = "",

    override val distanceFromUser: String = "",

    override var categoryId: Int = 0,

    override var name: String = "",

    override var address: String = "",

    override var recommended: Int = 0,

    override val numberDistanceFromUser: Long = -1,

    override var position: LatLng? = null,

    override var photoId: Int = -1,

    @Transient
    override val customAttributes: HashMap<String, Any?> = hashMapOf()

) : AbstractSimpleItem() {

    /**
     * These item-facing accessors forward to the event's own name and to the inherited latitude
     * and longitude.
     */
    override val itemName: String
        get() = name

    override val itemLatitude: Double
        get() = latitude

    override val itemLongitude: Double
        get() = longitude

    /**
     * Two events are equal only when the inherited equality holds and their ids match; dates, name
     * and other constructor fields count only as far as super.equals compares them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleEvent) return false
        if (!super.equals(other)) return false
        return id == other.id
    }

    /**
     * Equal events pass super.equals and share an id, so mixing the inherited hash with id keeps
     * their hashes equal.
     */
    override fun hashCode(): Int = super.hashCode() * 31 + id

    companion object {

        /**
         * Each call builds a fresh list. The labels come from the application's resources, so
         * BaseDormerenApplication.application must be set first. Name order uses String.compareTo,
         * which is case-sensitive: "Zoo" sorts before "apple".
         */
        fun getComparators() = mutableListOf<CollectionComparator<SimpleEvent>>().also {
            it.add(CollectionComparator(BaseDormerenApplication.application.getString(R.string.name), 1, false) { a, b ->
                a.name.compareTo(b.name)
            })
            // An event without a start date sorts ahead of every dated one.
            it.add(CollectionComparator(BaseDormerenApplication.application.getString(R.string.date), 2, false) { a, b ->
                compareValues(a.dateStart, b.dateStart)
            })
            // This compares the raw number rather than the formatted distanceFromUser string, so
            // the default -1 puts events with no distance first, for example -1, 0, 250.
            it.add(CollectionComparator(BaseDormerenApplication.application.getString(translationsR.string.length), 3, false) { a, b ->
                a.numberDistanceFromUser.compareTo(b.numberDistanceFromUser)
            })
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleEvent> {
            // Fields are read in exactly the order writeToParcel writes them, and reordering
            // either side shifts every later field. The !! reads rely on the writer always sending
            // non-null strings.
            override fun createFromParcel(parcel: Parcel) = SimpleEvent(
                id = parcel.readInt(),
                dateStart = parcel.readSerializable() as Date?,
                dateEnd = parcel.readSerializable() as Date?,
                stringDateStart = parcel.readString()!!,
                stringDateEnd = parcel.readString()!!,
                distanceFromUser = parcel.readString()!!,
                categoryId = parcel.readInt(),
                name = parcel.readString()!!,
                address = parcel.readString()!!,
                recommended = parcel.readInt(),
                numberDistanceFromUser = parcel.readLong(),
                position = parcel.readParcelable(SimpleEvent::class.java.classLoader),
                photoId = parcel.readInt(),
                customAttributes = parcel.readInt().let { k ->
                    HashMap<String, Any?>(k).also { map ->
                        repeat(k) {
                            // readValue rebuilds each value with this class's loader, pairing it
                            // with the key read just before it.
                            map[parcel.readString()!!] = parcel.readValue(SimpleEvent::class.java.classLoader)
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<SimpleEvent?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeInt(id)
            it.writeSerializable(dateStart)
            it.writeSerializable(dateEnd)
            it.writeString(stringDateStart)
            it.writeString(stringDateEnd)
            it.writeString(distanceFromUser)
            it.writeInt(categoryId)
            it.writeString(name)
            it.writeString(address)
            it.writeInt(recommended)
            it.writeLong(numberDistanceFromUser)
            it.writeParcelable(position, flags)
            it.writeInt(photoId)
            // The size prefix tells CREATOR how many pairs to read; an empty map writes only 0.
            it.writeInt(customAttributes.size)
            customAttributes.entries.forEach { c ->
                it.writeString(c.key)
                // Each value must be a type Parcel.writeValue accepts, otherwise writing throws.
                it.writeValue(c.value)
            }
        }
    }

    /**
     * Returning 0 declares that the contents hold no special objects such as file descriptors.
     */
    override fun describeContents() = 0
}
