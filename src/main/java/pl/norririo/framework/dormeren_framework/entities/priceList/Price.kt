/*
 * Data holder for a price entry, keyed by id and linked to a group through priceGroupId.
 */
package pl.norririo.framework.dormeren_framework.entities.priceList

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import pl.norririo.library.baseEntity.Entity

/**
 * Parcelize writes all five constructor fields.
 */
@Parcelize
data class Price(
        override val id: Int,
        var name: String = "",
        var description: String = "",
        var priceGroupId: Int = 0,
        var sequence: Int = 0

) : Entity(id), Parcelable
