/*
 * Fills an Advertise from one cursor row. Each of the seven columns is read as text by its
 * position in getColumns, and a null or unselected value leaves the entity's field unchanged.
 */
package pl.norririo.framework.dormeren_framework.converters

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_framework.entities.Advertise

/**
 * Reads advertisements in the column order of AdvertiseSqlBuilder.withAll.
 */
open class AdvertiseConverter : ConverterImpl<Advertise>() {

    override fun getColumns(): MutableList<String> = mutableListOf(
        "advertise_translation.title",
        "advertise_translation.description",
        "advertise.photo",
        "advertise.date_start",
        "advertise.date_end",
        "advertise.url",
        "advertise.slot"
    )

    override fun createInstance(id: Int): Advertise = Advertise(id)

    override fun convert(cursor: Cursor, entity: Advertise): Int {
        fun text(column: Int) = cursor.getNullableString(indexes[column])
        text(0)?.let { entity.title = it }
        text(1)?.let { entity.description = it }
        text(2)?.let { entity.photo = it }
        // The start and end dates stay as the stored text; they are not parsed the way the item
        // dates are.
        text(3)?.let { entity.dateStart = it }
        text(4)?.let { entity.dateEnd = it }
        text(5)?.let { entity.url = it }
        text(6)?.let { entity.slot = it }
        // Seven columns consumed, one per getColumns entry.
        return 7
    }
}
