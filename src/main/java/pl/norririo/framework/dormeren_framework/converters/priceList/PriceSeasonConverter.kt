/*
 * Fills a PriceSeason, created for the row id, from one cursor row: convert reads the five columns
 * of getColumns by position through the inherited indexes.
 */
package pl.norririo.framework.dormeren_framework.converters.priceList

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_framework.converters.parseDatabaseDate
import pl.norririo.framework.dormeren_framework.entities.priceList.PriceSeason

/**
 * Reads price seasons: item id, name, the reduced-prices flag and the date range (empty or
 * unreadable dates stay null).
 */
open class PriceSeasonConverter : ConverterImpl<PriceSeason>() {

    /**
     * The order here matches indexes[0..4] in convert, so moving a column here means moving its
     * read there.
     */
    override fun getColumns(): MutableList<String> = mutableListOf(
        "price_season.item_id",
        "price_season.name",
        "price_season.reduced_prices",
        "price_season.date_start",
        "price_season.date_end"
    )

    override fun createInstance(id: Int): PriceSeason = PriceSeason(id)

    override fun convert(cursor: Cursor, entity: PriceSeason): Int {
        indexes[0].takeIf { it != -1 }?.let { entity.itemId = cursor.getInt(it) }
        cursor.getNullableString(indexes[1])?.let { entity.name = it }
        // Stored as an integer: 0 gives false, any other value gives true.
        indexes[2].takeIf { it != -1 }?.let { entity.reducedPrices = cursor.getInt(it) != 0 }
        // Both dates are assigned on every call, so a null result replaces any earlier value.
        entity.dateStart = parseDatabaseDate(cursor.getNullableString(indexes[3]))
        entity.dateEnd = parseDatabaseDate(cursor.getNullableString(indexes[4]))
        return 5
    }
}
