/*
 * Models a trip as a detail entity with a length, a duration in minutes for each direction and a
 * difficulty, on top of the inherited item data. Durations are exposed as Duration values built
 * from the stored minutes. Parcelable support sends only the five constructor fields, in a fixed
 * order that Creator reads back in the same order.
 */
package pl.norririo.framework.dormeren_framework.entities

import android.os.Parcel
import android.os.Parcelable
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractItem

class Trip(
        override var id: Int,
        var distance: Double = 0.0,
        var durationMinutes: Long = 0,
        var reversed_durationMinutes: Long = 0,
        var difficulty: Int = 0
) : AbstractItem(), Parcelable {

    val duration: Duration get() = durationMinutes.toDuration(DurationUnit.MINUTES)
    val reversed_duration: Duration get() = reversed_durationMinutes.toDuration(DurationUnit.MINUTES)

    /**
     * Not written to the parcel, so a Trip rebuilt by Creator starts with an empty map.
     */
    val params = HashMap<String, Pair<Int, String>>()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trip> = Creator()
    }

    override val itemName
        get() = name

    override val itemLatitude
        get() = latitude

    override val itemLongitude
        get() = longitude

    override fun describeContents(): Int = 0

    /**
     * Writes only the constructor fields; inherited data such as the name is not included and is
     * not restored on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeDouble(distance)
        dest.writeLong(durationMinutes)
        dest.writeLong(reversed_durationMinutes)
        dest.writeInt(difficulty)
    }

    class Creator : Parcelable.Creator<Trip> {
        /**
         * Reads the fields in the order writeToParcel wrote them and passes them to the
         * constructor.
         */
        override fun createFromParcel(source: Parcel): Trip {
            val id = source.readInt()
            val distance = source.readDouble()
            val durationMinutes = source.readLong()
            val reversed_durationMinutes = source.readLong()
            val difficulty = source.readInt()

            return Trip(id, distance, durationMinutes, reversed_durationMinutes, difficulty)
        }

        override fun newArray(size: Int): Array<Trip?> = arrayOfNulls(size)
    }
}
