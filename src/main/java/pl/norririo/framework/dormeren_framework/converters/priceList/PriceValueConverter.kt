/*
 * Fills a PriceValue, created for the row id, from one cursor row; convert reads the five columns
 * of getColumns by position through the inherited indexes.
 */
package pl.norririo.framework.dormeren_framework.converters.priceList

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_framework.entities.priceList.PriceValue

/**
 * Reads price values: season id, name, description and the normal and reduced amounts; the row
 * id is the price id.
 */
open class PriceValueConverter : ConverterImpl<PriceValue>() {

    override fun getColumns(): MutableList<String> = mutableListOf(
        "price_value.price_season_id",
        "price_value.name",
        "price_value.description",
        "price_value.normal_value",
        "price_value.reduced_value"
    )

    override fun createInstance(id: Int): PriceValue = PriceValue(id)

    override fun convert(cursor: Cursor, entity: PriceValue): Int {
        // A -1 index skips a numeric read and leaves the entity's default; text fields are set
        // only when getNullableString returns non-null.
        indexes[0].takeIf { it != -1 }?.let { entity.priceSeasonId = cursor.getInt(it) }
        cursor.getNullableString(indexes[1])?.let { entity.name = it }
        cursor.getNullableString(indexes[2])?.let { entity.description = it }
        indexes[3].takeIf { it != -1 }?.let { entity.normalValue = cursor.getFloat(it) }
        indexes[4].takeIf { it != -1 }?.let { entity.reducedValue = cursor.getFloat(it) }
        // Returns 5, the count of columns in getColumns.
        return 5
    }
}
