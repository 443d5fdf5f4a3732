/*
 * Parcelable sort option holding a name, an id and a reversed flag, so it can travel in a Bundle.
 */
package pl.norririo.framework.core_dormeren_framework.collectionSort

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionSortOption(val name: String,
                                val id: Int,
                                val reversed: Boolean) : Parcelable
