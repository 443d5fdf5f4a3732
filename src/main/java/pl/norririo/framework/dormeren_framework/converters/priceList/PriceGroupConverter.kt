/*
 * Fills a PriceGroup from one cursor row by position in getColumns. Int columns are read when
 * selected, and text columns when non-null.
 */
package pl.norririo.framework.dormeren_framework.converters.priceList

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_framework.entities.priceList.PriceGroup

/**
 * Reads price groups: item id, name, description, sequence and the reduced-prices flag; columns
 * the query did not select keep the entity's defaults.
 */
open class PriceGroupConverter : ConverterImpl<PriceGroup>() {

    override fun getColumns(): MutableList<String> = mutableListOf(
        "price_group.item_id",
        "price_group.name",
        "price_group.description",
        "price_group.sequence",
        "price_group.reduced_prices"
    )

    override fun createInstance(id: Int): PriceGroup = PriceGroup(id)

    override fun convert(cursor: Cursor, entity: PriceGroup): Int {
        // Item id, sequence and the flag are read with getInt whenever their index is not -1.
        indexes[0].takeIf { it != -1 }?.let { entity.itemId = cursor.getInt(it) }
        cursor.getNullableString(indexes[1])?.let { entity.name = it }
        cursor.getNullableString(indexes[2])?.let { entity.description = it }
        indexes[3].takeIf { it != -1 }?.let { entity.sequence = cursor.getInt(it) }
        // Any non-zero reduced_prices is true: 1 gives true, 0 gives false.
        indexes[4].takeIf { it != -1 }?.let { entity.reducedPrices = cursor.getInt(it) != 0 }
        // Five columns consumed, one per getColumns entry.
        return 5
    }
}
