/*
 * Pairs a parent category with its child categories and makes the pair parcelable. Equality and
 * hashing are passed to Entity, which is built from the parent's id.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy

import android.os.Parcel
import android.os.Parcelable

import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.library.baseEntity.Entity

class ItemCategoryWithChilds(var parentCategory: ItemCategory, var childCategories: List<ItemCategory>):Entity(parentCategory.id), Parcelable {
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the parent, then the child count, then each child. createFromParcel reads in exactly
     * this order, so the two must be changed together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(parentCategory,flags)
        dest.writeInt(childCategories.size)
        childCategories.forEach {
            dest.writeParcelable(it,flags)
        }
    }

    class Creator:Parcelable.Creator<ItemCategoryWithChilds>{
        override fun createFromParcel(parcel: Parcel): ItemCategoryWithChilds {
            // Both reads use this class's loader to find ItemCategory. For example, a count of 3
            // reads three more parcelables into list.
            val parent = parcel.readParcelable<ItemCategory>(ItemCategoryWithChilds::class.java.classLoader)
            val size = parcel.readInt()
            val list = mutableListOf<ItemCategory>()
            for( i in 0 until size){
                list.add( parcel.readParcelable(ItemCategoryWithChilds::class.java.classLoader))
            }
            return ItemCategoryWithChilds(parent,list)
        }

        override fun newArray(size: Int): Array<ItemCategoryWithChilds?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemCategoryWithChilds> = Creator()
    }
}
