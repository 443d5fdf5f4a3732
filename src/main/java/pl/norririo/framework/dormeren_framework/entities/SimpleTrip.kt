/*
 * Models a trip as a list item with length, duration in minutes each way, difficulty and place
 * data, and supplies the sort options used to order lists of trips. Six comparators in the
 * companion object are collected by getComparators; each takes its label from string resources
 * when it is created. Parcelable support writes fields in a fixed order that Creator reads back in
 * the same order, so the two must change together. asSimpleItem converts a trip into a plain
 * SimpleItem.
 */
package pl.norririo.framework.dormeren_framework.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionComparator
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.dormerenTranslationsLibrary.R

data class SimpleTrip(
    override var id: Int,
    var distance: Double = 0.0,
    var durationMinutes: Long = 0,
    var reversed_durationMinutes: Long = 0,
    var difficulty: Int = 0,

    override val distanceFromUser: String = "",
    override var categoryId: Int = 0,
    override var name: String = "",
    override var address: String = "",
    override var city: String = "",
    override var recommended: Int = 0,
    override val numberDistanceFromUser: Long = -1,
    override var position: LatLng? = null,
    override var photoId: Int = -1,
    override var weight: Int = -1,
    override val customAttributes: HashMap<String, Any?> = HashMap()
) : AbstractSimpleItem(), Parcelable {

    /**
     * Built from the stored minutes on every read, so changing durationMinutes updates it at once;
     * 90 minutes gives 1h 30m.
     */
    val duration: Duration get() = durationMinutes.toDuration(DurationUnit.MINUTES)
    val reversed_duration: Duration get() = reversed_durationMinutes.toDuration(DurationUnit.MINUTES)

    /**
     * Name used by the generic list code; latitude and longitude below come from the inherited
     * properties.
     */
    override val itemName
        get() = name

    override val itemLatitude
        get() = latitude

    override val itemLongitude
        get() = longitude

    /**
     * Companion properties are initialised when SimpleTrip is loaded, CREATOR included, so the
     * eager comparators call getString then; BaseDormerenApplication.application must be set
     * before any trip is unparceled or sorted.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleTrip> = Creator()

        //sorters
        val nameComparator = CollectionComparator<SimpleTrip>(
                name = BaseDormerenApplication.application.getString(R.string.sort_by_name),
                id = 1,
                isDescOrderFirst = false
        ) { se1, se2 -> se1.name.compareTo(se2.name) }

        /**
         * A distance of 0.0 is treated as Double.MAX_VALUE, so trips with no length sort last in
         * ascending order: 0.0, 5.2, 3.1 becomes 3.1, 5.2, 0.0.
         */
        val lengthComparator = CollectionComparator<SimpleTrip>(
                name = BaseDormerenApplication.application.getString(R.string.sort_by_length),
                id = 2,
                isDescOrderFirst = false
        ) { se1, se2 ->  (if (se1.distance == 0.0) Double.MAX_VALUE else se1.distance)
                .compareTo(if (se2.distance == 0.0) Double.MAX_VALUE else se2.distance) }

        val durationComparator = CollectionComparator<SimpleTrip>(
                name = BaseDormerenApplication.application.getString(R.string.sort_by_duration),
                id = 3,
                isDescOrderFirst = false
        ) { se1, se2 -> se1.duration.compareTo(se2.duration) }

        val difficultyComparator = CollectionComparator<SimpleTrip>(
                name = BaseDormerenApplication.application.getString(R.string.sort_by_difficulty),
                id = 4,
                isDescOrderFirst = false
        ) { se1, se2 -> se1.difficulty.compareTo(se2.difficulty) }

        /**
         * Lazy, so its label is only read when it is first used. A distance of -1 means it is not
         * known and is replaced by Long.MAX_VALUE, which puts those trips after every measured
         * one.
         */
        val distanceComparator: CollectionComparator<SimpleTrip> by lazy {
            CollectionComparator(name = BaseDormerenApplication.application.getString(R.string.sort_by_distance_from_current_location),
                    id = 5,
                    isDescOrderFirst = false
            ) { se1, se2 ->  (if (se1.numberDistanceFromUser == -1L) Long.MAX_VALUE else se1.numberDistanceFromUser)
                    .compareTo(if (se2.numberDistanceFromUser == -1L) Long.MAX_VALUE else se2.numberDistanceFromUser)
        } }

        /**
         * The arguments are swapped, so ascending order puts heavier trips first: weights 3, 10,
         * -1 sort as 10, 3, -1.
         */
        val weightComparator = CollectionComparator<SimpleTrip>(
                name = BaseDormerenApplication.application.getString(R.string.sort_by_weight),
                id = 6,
                isDescOrderFirst = false
        ) { se1, se2 -> se2.weight.compareTo(se1.weight) }

        /**
         * Returns a new list each call in id order 1 to 6; adding distanceComparator here forces
         * its lazy initialisation.
         */
        fun getComparators(): List<CollectionComparator<SimpleTrip>> {
            val collectionsComparators = ArrayList<CollectionComparator<SimpleTrip>>()
            collectionsComparators.add(nameComparator)
            collectionsComparators.add(lengthComparator)
            collectionsComparators.add(durationComparator)
            collectionsComparators.add(difficultyComparator)
            collectionsComparators.add(distanceComparator)
            collectionsComparators.add(weightComparator)

            return collectionsComparators
        }
    }

    /**
     * Passes distance, category and id to the app settings and returns the result; it does not
     * store the result in durationMinutes.
     */
    fun calculateTripDuration() = BaseDormerenApplication.settings.calculateTripDuration(distance, categoryId, id)

    /**
     * Arguments are positional, so their order must follow SimpleItem's constructor. Trip-only
     * data such as distance, durations and difficulty is not included.
     */
    fun asSimpleItem() = SimpleItem(
        id, categoryId, name, address, city, recommended, distanceFromUser, numberDistanceFromUser, position,
        photoId, weight, customAttributes
    )

    /**
     * Returns true only for the same instance, or for a SimpleItem that passes the superclass
     * check and has the same id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return when(other) {
            is SimpleItem -> super.equals(other) && id == other.id
            else -> false
        }
    }

    /**
     * Combines the superclass hash with id using the usual 31 multiplier, for example a super hash
     * of 7 and id 4 gives 221.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "SimpleTrip(id=$id, distance=$distance, durationMinutes=$durationMinutes, " +
                "reversed_durationMinutes=$reversed_durationMinutes, " +
                "difficulty=$difficulty, distanceFromUser=$distanceFromUser, categoryId=$categoryId, " +
                "name=$name, address=$address, city=$city, recommended=$recommended, " +
                "numberDistanceFromUser=$numberDistanceFromUser, position=$position, photoId=$photoId, " +
                "weight=$weight, customAttributes=$customAttributes)"
    }

    override fun describeContents(): Int = 0

    /**
     * Write order must match Creator.createFromParcel field for field; a change on one side
     * without the other shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeDouble(distance)
        dest.writeLong(durationMinutes)
        dest.writeLong(reversed_durationMinutes)
        dest.writeInt(difficulty)
        dest.writeString(distanceFromUser)
        dest.writeInt(categoryId)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeInt(recommended)
        dest.writeLong(numberDistanceFromUser)
        dest.writeParcelable(position, flags)
        dest.writeInt(photoId)
        dest.writeInt(weight)

        // Attributes are written as a count followed by key and value pairs. Each value must be a
        // type Parcel.writeValue supports, or the write throws.
        val size = customAttributes.size
        dest.writeInt(size)
        for((key, value ) in customAttributes) {
            dest.writeString(key)
            dest.writeValue(value)
        }
    }

    /**
     * Reads back exactly what writeToParcel wrote. The strings are asserted non-null because the
     * constructor declares them non-null.
     */
    class Creator : Parcelable.Creator<SimpleTrip> {
        override fun createFromParcel(source: Parcel): SimpleTrip {
            val id = source.readInt()
            val distance = source.readDouble()
            val durationMinutes = source.readLong()
            val reversed_durationMinutes = source.readLong()
            val difficulty = source.readInt()
            val distanceFromUser = source.readString()!!
            val categoryId = source.readInt()
            val name = source.readString()!!
            val address = source.readString()!!
            val city = source.readString()!!
            val recommended = source.readInt()
            val numberDistanceFromUser = source.readLong()
            val position = source.readParcelable<LatLng?>(SimpleTrip::class.java.classLoader)
            val photoId = source.readInt()
            val weight = source.readInt()

            val size = source.readInt()
            // The map is given the count as its initial capacity; a count of zero yields an empty
            // map.
            val customAttributes = HashMap<String, Any?>(size)

            for(i in 0 until size) {
                customAttributes[source.readString()!!] = source.readValue(SimpleTrip::class.java.classLoader)
            }

            return SimpleTrip(
                id, distance, durationMinutes, reversed_durationMinutes, difficulty, distanceFromUser,
                categoryId, name, address, city, recommended, numberDistanceFromUser, position, photoId,
                weight, customAttributes
            )
        }

        override fun newArray(size: Int): Array<SimpleTrip?> = arrayOfNulls(size)
    }
}
