/*
 * Holds text content for one item.
 */
package pl.norririo.framework.dormeren_framework.entities.priceList

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import pl.norririo.library.baseEntity.Entity

/**
 * itemId is passed to Entity as its id; this class has no separate id field.
 */
@Parcelize
data class PriceInfo(
        val itemId: Int,
        var content: String = ""

) : Entity(itemId), Parcelable
