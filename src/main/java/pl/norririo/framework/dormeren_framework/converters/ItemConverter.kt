/*
 * Fills an Item from one cursor row, reading each column by its position in getColumns through the
 * local int and text helpers. These return null for an unselected (-1) or NULL column. Most fields
 * are set only when a value is present, but the five dates are always assigned from
 * parseDatabaseDate, so a missing or unreadable date becomes null.
 */
package pl.norririo.framework.dormeren_framework.converters

import android.database.Cursor
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.entities.Item

/**
 * Reads an item for its detail screen, in the column order of ItemSqlBuilder.withAllForItem;
 * phone numbers are stored separated by ';' or ','.
 */
open class ItemConverter : ConverterImpl<Item>() {

    override fun getColumns(): MutableList<String> = mutableListOf(
        "item.category_id",
        "item.parent_id",
        "item.latitude",
        "item.longitude",
        "item.postal_code",
        "item.www",
        "item.email",
        "item.recommended",
        "item_translation.name",
        "item.address",
        "item.city",
        "item.date_expire",
        "item.date_modify",
        "item.date_add",
        "item.phone",
        "item_translation.description",
        "item.type",
        "item.object_id",
        "item.date_end",
        "item.date_start"
    )

    override fun createInstance(id: Int): Item = Item(id = id)

    override fun convert(cursor: Cursor, entity: Item): Int {
        fun int(column: Int) = indexes[column].takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) }
        fun text(column: Int) = cursor.getNullableString(indexes[column])
        int(0)?.let { entity.categoryId = it }
        int(1)?.let { entity.parentId = it }
        // int() only checks that latitude and longitude are both present; they are then read as
        // doubles so their fractions are kept.
        if (int(2) != null && int(3) != null) {
            entity.position = LatLng(cursor.getDouble(indexes[2]), cursor.getDouble(indexes[3]))
        }
        text(4)?.let { entity.postalCode = it }
        text(5)?.let { entity.www = it }
        text(6)?.let { entity.email = it }
        int(7)?.let { entity.recommended = it }
        text(8)?.let { entity.name = it }
        text(9)?.let { entity.address = it }
        text(10)?.let { entity.city = it }
        entity.dateExpire = parseDatabaseDate(text(11))
        entity.dateModify = parseDatabaseDate(text(12))
        entity.dateAdd = parseDatabaseDate(text(13))
        // The phone text is split on both separators, trimmed and cleared of empties: "12 34;
        // 56,,78" gives ["12 34", "56", "78"].
        text(14)?.let { phones -> entity.phone = phones.split(';', ',').map { it.trim() }.filter { it.isNotEmpty() } }
        text(15)?.let { entity.description = it }
        text(16)?.let { entity.categoryType = CategoryType.fromString(it) }
        int(17)?.let { entity.objectId = it }
        entity.dateEnd = parseDatabaseDate(text(18))
        entity.dateStart = parseDatabaseDate(text(19))
        // Twenty columns consumed, one per getColumns entry.
        return 20
    }
}
