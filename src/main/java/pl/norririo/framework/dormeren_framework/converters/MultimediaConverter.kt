/*
 * Fills a Multimedia from one cursor row, by position in getColumns. Text columns go through
 * getNullableString and are skipped when null. Type and item id are read with getInt whenever the
 * query selected them, with no NULL check. The data column is handed to setData rather than
 * assigned.
 */
package pl.norririo.framework.dormeren_framework.converters

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.dormeren_database.tables.dormerenTable.MultimediaTable

/**
 * Reads multimedia entries as MultimediaSqlBuilder selects them: author, type, title, item id,
 * data and role.
 */
open class MultimediaConverter : ConverterImpl<Multimedia>() {

    override fun getColumns(): MutableList<String> = mutableListOf(
        "multimedia.author",
        "multimedia.type",
        MultimediaTable.Translation.TITLE,
        "multimedia.item_id",
        "multimedia.data",
        "multimedia.role"
    )

    override fun createInstance(id: Int): Multimedia = Multimedia(id)

    override fun convert(cursor: Cursor, entity: Multimedia): Int {
        cursor.getNullableString(indexes[0])?.let { entity.author = it }
        // The stored type is an int, mapped through MultimediaType.fromInt.
        indexes[1].takeIf { it != -1 }?.let { entity.type = MultimediaType.fromInt(cursor.getInt(it)) }
        cursor.getNullableString(indexes[2])?.let { entity.title = it }
        indexes[3].takeIf { it != -1 }?.let { entity.itemId = cursor.getInt(it) }
        cursor.getNullableString(indexes[4])?.let { entity.setData(it) }
        cursor.getNullableString(indexes[5])?.let { entity.role = it }
        // Six columns consumed.
        return 6
    }
}
