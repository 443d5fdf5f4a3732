/*
 * Data holder for a price group, keyed by id and linked to an item through itemId.
 */
package pl.norririo.framework.dormeren_framework.entities.priceList

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import pl.norririo.library.baseEntity.Entity

/**
 * All fields except id have defaults, so callers may pass only id.
 */
@Parcelize
data class PriceGroup(
        override val id: Int,
        var itemId: Int = 0,
        var name: String = "",
        var description: String = "",
        var sequence: Int = 0,
        var reducedPrices: Boolean = false

) : Entity(id), Parcelable
