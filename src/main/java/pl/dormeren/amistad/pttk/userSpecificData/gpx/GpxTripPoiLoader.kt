/*
 * A POI loader for GPX trips that never queries anything. loadPois ignores databaseLoader and
 * hands poiSetter an empty list. Parcelling carries no state.
 */
package pl.dormeren.amistad.pttk.userSpecificData.gpx

import android.os.Parcel
import android.os.Parcelable

import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.TripSelectorPoiLoader

class GpxTripPoiLoader : TripSelectorPoiLoader {

    override fun loadPois(databaseLoader: (ItemSqlBuilder) -> Unit, poiSetter: (List<SimpleItem>) -> Unit) {
        poiSetter(emptyList())
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The int carries no data. createFromParcel reads it back, so the writer and reader
        // consume the same number of bytes.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GpxTripPoiLoader> {
            override fun createFromParcel(parcel: Parcel): GpxTripPoiLoader {
                // Reads and discards the int written by writeToParcel.
                parcel.readInt()
                return GpxTripPoiLoader()
            }
            override fun newArray(size: Int): Array<GpxTripPoiLoader?> = arrayOfNulls(size)
        }
    }
}
