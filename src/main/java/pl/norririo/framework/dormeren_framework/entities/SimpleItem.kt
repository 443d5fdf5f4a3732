/*
 * Holds the basic data of one map or list point, converts it to and from other item types, and
 * lets Android pass it between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order, because a Parcel is read back strictly
 * in sequence. The companion object exposes the CREATOR and three sort comparators, which the
 * comparators getter returns in a fixed order.
 */
package pl.norririo.framework.dormeren_framework.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionComparator
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.dormerenTranslationsLibrary.R

/**
 * Zawiera najbardziej podstawowe dane z bazy potrzebne do wyświetlenia punktu jako drzewa na mapie i w liście
 */
data class SimpleItem(
    override var id: Int,
    override var categoryId: Int = 0,
    override var name: String = "",
    override var address: String = "",
    override var city: String = "",
    override var recommended: Int = 0,
    override val distanceFromUser: String = "",
    override val numberDistanceFromUser: Long = -1,
    override var position: LatLng? = null,
    override var photoId: Int = -1,
    override var weight: Int = -1,
    @Transient
    override val customAttributes: HashMap<String, Any?> = HashMap()
) : AbstractSimpleItem() {

    /**
     * Maps the base class's display name onto name; the two coordinate getters below likewise pass
     * latitude and longitude through unchanged.
     */
    override val itemName: String
        get() = name

    override val itemLatitude: Double
        get() = latitude

    override val itemLongitude: Double
        get() = longitude

    /**
     * Builds a SimpleTrip from the same twelve values, passing the customAttributes map itself
     * rather than a copy made here.
     */
    fun asSimpleTrip(): SimpleTrip {
        return SimpleTrip(
            id = id,
            categoryId = categoryId,
            name = name,
            address = address,
            city = city,
            recommended = recommended,
            distanceFromUser = distanceFromUser,
            numberDistanceFromUser = numberDistanceFromUser,
            position = position,
            photoId = photoId,
            weight = weight,
            customAttributes = customAttributes
        )
    }

    /**
     * Two items are equal only if the base class's equals agrees and the ids match; the other
     * fields, such as name or distance, are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleItem) return false
        if (!super.equals(other)) return false

        if (id != other.id) return false

        return true
    }

    /**
     * Mixes only the base hash and id, matching equals, so equal items always hash alike; for
     * example, base hash 7 and id 3 give 31 * 7 + 3 = 220.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order; any change here needs the same change in
     * createFromParcel, or later values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(categoryId)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeInt(recommended)
        parcel.writeString(distanceFromUser)
        parcel.writeLong(numberDistanceFromUser)
        parcel.writeParcelable(position, flags)
        parcel.writeInt(photoId)
        parcel.writeInt(weight)
        // The entry count comes first so the reader knows how many key and value pairs follow; for
        // example, two entries are written as 2, k1, v1, k2, v2.
        parcel.writeInt(customAttributes.size)
        
        for ((key, value) in customAttributes) {
            parcel.writeString(key)
            parcel.writeValue(value)
        }
    }

    class Creator : Parcelable.Creator<SimpleItem> {
        /**
         * Reads the values back positionally in exactly the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): SimpleItem {
            return SimpleItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable(SimpleItem::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
                run {
                    // Rebuilds the map by reading the count, then that many key and value pairs; a
                    // count of 0 yields an empty map.
                    val size = parcel.readInt()
                    HashMap<String, Any?>(size).apply {
                        for (i in 0 until size) {
                            val key = parcel.readString()
                            val value = parcel.readValue(SimpleItem::class.java.classLoader)

                            this[key!!] = value
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SimpleItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleItem> = Creator()

        /**
         * Copies every property of any AbstractSimpleItem, passed by position in constructor
         * order, into a new SimpleItem.
         */
        fun fromAbstractSimpleItem(abstractSimpleItem: AbstractSimpleItem): SimpleItem {
            return abstractSimpleItem.run {
                SimpleItem(
                    id, categoryId, name, address, city, recommended, distanceFromUser, numberDistanceFromUser,
                    position, photoId, weight, customAttributes
                )
            }
        }

        /**
         * The labels read BaseDormerenApplication.application when the companion object is first
         * initialized, so the application must be available by then.
         */
        val nameComparator = CollectionComparator(
            name = BaseDormerenApplication.application.getString(R.string.sort_by_name),
            id = 1,
            false
        ) { l: SimpleItem, r: SimpleItem -> l.name.compareTo(r.name) }

        /**
         * Treats -1 as an unknown distance and sorts it as Long.MAX_VALUE, so unknown items come
         * after all known ones; for example, 500, -1, 200 sort as 200, 500, -1.
         */
        val distanceComparator = CollectionComparator(
            name = BaseDormerenApplication.application.getString(R.string.sort_by_distance_from_current_location),
            id = 2,
            false
        ) { l: SimpleItem, r: SimpleItem -> (if (l.numberDistanceFromUser == -1L) Long.MAX_VALUE else l.numberDistanceFromUser).compareTo(if (r.numberDistanceFromUser == -1L) Long.MAX_VALUE else r.numberDistanceFromUser) }

        val weightComparator = CollectionComparator(
            name = BaseDormerenApplication.application.getString(R.string.sort_by_weight),
            id = 3,
            false
        ) { l: SimpleItem, r: SimpleItem -> l.weight.compareTo(r.weight) }

        /**
         * Builds a new list on each access, ordering the comparators by id as name (1), distance
         * (2), weight (3).
         */
        val comparators: List<CollectionComparator<SimpleItem>>
            get() = listOf(
                nameComparator,
                distanceComparator,
                weightComparator
            )
    }
}
