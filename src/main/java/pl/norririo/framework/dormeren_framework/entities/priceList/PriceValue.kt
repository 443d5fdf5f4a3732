/*
 * Holds one price entry (season id, name, description, normal and reduced value) keyed by priceId
 * through Entity, and makes it Parcelable so it can travel in a Bundle or Intent. writeToParcel
 * and the private Parcel constructor must handle the fields in the same order.
 */
package pl.norririo.framework.dormeren_framework.entities.priceList

import android.os.Parcel
import android.os.Parcelable
import pl.norririo.library.baseEntity.Entity

data class PriceValue(
    val priceId: Int,
    var priceSeasonId: Int = 0,
    var name: String = "",
    var description: String = "",
    var normalValue: Float = 0f,
    var reducedValue: Float = 0f
) : Entity(priceId), Parcelable {

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PriceValue> {
                override fun createFromParcel(parcel: Parcel) = PriceValue(parcel)

                override fun newArray(size: Int) = arrayOfNulls<PriceValue>(size)
            }
    }

    /**
     * The order here must match writeToParcel exactly. readString()!! throws if a null string was
     * written, but the non-null name and description never write null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(priceId)
        dest.writeInt(priceSeasonId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeFloat(normalValue)
        dest.writeFloat(reducedValue)
    }


}
