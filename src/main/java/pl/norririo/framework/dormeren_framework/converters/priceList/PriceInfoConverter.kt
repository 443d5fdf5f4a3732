package pl.norririo.framework.dormeren_framework.converters.priceList

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_framework.entities.priceList.PriceInfo

/**
 * Reads the price information text of an item; the row id is the item id.
 */
open class PriceInfoConverter : ConverterImpl<PriceInfo>() {

    override fun getColumns(): MutableList<String> = mutableListOf("price_info.content")

    override fun createInstance(id: Int): PriceInfo = PriceInfo(id)

    override fun convert(cursor: Cursor, entity: PriceInfo): Int {
        cursor.getNullableString(indexes[0])?.let { entity.content = it }
        return 1
    }
}
