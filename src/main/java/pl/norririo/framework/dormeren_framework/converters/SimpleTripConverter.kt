/*
 * Fills a SimpleTrip by first running readSimpleItem over the shared columns, then reading the
 * four trip columns that follow them in getColumns. Each trip column is read only when selected
 * and non-NULL.
 */
package pl.norririo.framework.dormeren_framework.converters

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip

/**
 * Reads trips: the simple item columns, then trip.distance, duration, reversed_duration and
 * difficulty (ItemSqlBuilder.withSimple().withTripAttributes()).
 */
open class SimpleTripConverter : ConverterImpl<SimpleTrip>() {

    override fun getColumns(): MutableList<String> = (simpleItemColumns + listOf(
        "trip.distance",
        "trip.duration",
        "trip.reversed_duration",
        "trip.difficulty"
    )).toMutableList()

    override fun createInstance(id: Int): SimpleTrip = SimpleTrip(id)

    override fun convert(cursor: Cursor, entity: SimpleTrip): Int {
        // index starts at 11, the first trip column.
        var index = readSimpleItem(cursor, indexes, entity)
        // present() looks up the column at the current index, so each index++ must come after that
        // column's read.
        fun present() = indexes[index].takeIf { it != -1 && !cursor.isNull(it) }
        present()?.let { entity.distance = cursor.getDouble(it) }
        index++
        present()?.let { entity.durationMinutes = cursor.getLong(it) }
        index++
        present()?.let { entity.reversed_durationMinutes = cursor.getLong(it) }
        index++
        present()?.let { entity.difficulty = cursor.getInt(it) }
        // index ends at 14 on difficulty, so 15 columns are reported, the full list size.
        return index + 1
    }
}
