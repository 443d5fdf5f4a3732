/*
 * Data holder for a named season, linked to an item by itemId, with a reducedPrices flag.
 */
package pl.norririo.framework.dormeren_framework.entities.priceList

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.util.Date

import pl.norririo.library.baseEntity.Entity

/**
 * Both dates are nullable and default to null.
 */
@Parcelize
data class PriceSeason(
        override val id: Int,
        var itemId: Int = 0,
        var name: String = "",
        var reducedPrices: Boolean = false,
        var dateStart: Date? = null,
        var dateEnd: Date? = null
) : Entity(id), Parcelable
