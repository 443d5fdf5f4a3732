/*
 * Describes a fixed set of item ids as points of interest for a trip selector. loadPois builds a
 * query for PLACE items whose ids are in that set and hands it to the caller's databaseLoader to
 * run. The id list travels through a Parcel as a count followed by the values.
 */
package pl.dormeren.amistad.pttk.userSpecificData.trip

import android.os.Parcel
import android.os.Parcelable
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.TripSelectorPoiLoader
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class UserTripPoiLoader(
    private val ids: List<Int>
) : TripSelectorPoiLoader, Parcelable {
    override fun loadPois(
        databaseLoader: (sqlBuilder: ItemSqlBuilder) -> Unit,
        poiSetter: (List<SimpleItem>) -> Unit
    ) {
        val sqlBuilder = ItemSqlBuilder()
            .withSimple()
            .filterByType { FilterOption.EQ(it, CategoryType.PLACE) }
            .filterById { FilterOption.IN(it, ids) }

        databaseLoader(sqlBuilder)
    }

    override fun describeContents(): Int = 0

    /**
     * The count goes first so the reader knows how many ints follow. For example, [4, 9] is
     * written as 2, 4, 9.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ids.size)
        ids.forEach {
            dest.writeInt(it)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserTripPoiLoader> {

        /**
         * Reads the count, then exactly that many ints. A count of zero gives an empty list.
         */
        override fun createFromParcel(parcel: Parcel): UserTripPoiLoader {
            return UserTripPoiLoader(mutableListOf<Int>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readInt())
                }
            })
        }

        override fun newArray(size: Int): Array<UserTripPoiLoader?> {
            return arrayOfNulls(size)
        }
    }
}
