/*
 * Shares one column list and one reading routine between SimpleItemConverter and
 * SimpleTripConverter. simpleItemColumns fixes the positions, and readSimpleItem fills any
 * AbstractSimpleItem from them. SimpleItemConverter only exposes the list as its columns and
 * delegates convert.
 */
package pl.norririo.framework.dormeren_framework.converters

import android.database.Cursor
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem

/** Columns of ItemSqlBuilder.withSimple (+ withHasSound, withDateModify), in reading order. */
internal val simpleItemColumns = listOf(
    "item.category_id",
    "item_translation.name",
    "item.address",
    "item.city",
    "item.recommended",
    "item.latitude",
    "item.longitude",
    "item.photo_id",
    "item.weight",
    AbstractSimpleItem.HAS_SOUND,
    "item.date_modify"
)

/**
 * Fills [entity] from the [simpleItemColumns] found at [indexes] (-1: not selected, left as is);
 * returns how many columns that is.
 */
internal fun readSimpleItem(cursor: Cursor, indexes: List<Int>, entity: AbstractSimpleItem): Int {
    fun int(column: Int) = indexes[column].takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) }
    fun text(column: Int) = cursor.getNullableString(indexes[column])
    int(0)?.let { entity.categoryId = it }
    text(1)?.let { entity.name = it }
    text(2)?.let { entity.address = it }
    text(3)?.let { entity.city = it }
    int(4)?.let { entity.recommended = it }
    // Position is set only when both coordinates are selected and non-NULL; otherwise the entity
    // keeps its current position.
    if (indexes[5] != -1 && indexes[6] != -1 && !cursor.isNull(indexes[5]) && !cursor.isNull(indexes[6])) {
        entity.position = LatLng(cursor.getDouble(indexes[5]), cursor.getDouble(indexes[6]))
    }
    int(7)?.let { entity.photoId = it }
    int(8)?.let { entity.weight = it }
    // has_sound is kept as a Boolean attribute: 0 gives false, any other number gives true.
    int(9)?.let { entity.customAttributes[AbstractSimpleItem.HAS_SOUND] = it != 0 }
    // The modify date is stored in the attributes only when it parses, so an unreadable date
    // leaves that key as it was.
    parseDatabaseDate(text(10))?.let { entity.customAttributes["item.date_modify"] = it }
    // Returns 11, the list size, which SimpleTripConverter uses as the position of its first own
    // column.
    return simpleItemColumns.size
}

/**
 * Reads list and map entries (ItemSqlBuilder.withSimple) into SimpleItems.
 */
open class SimpleItemConverter : ConverterImpl<SimpleItem>() {

    override fun getColumns(): MutableList<String> = simpleItemColumns.toMutableList()

    override fun createInstance(id: Int): SimpleItem = SimpleItem(id)

    override fun convert(cursor: Cursor, entity: SimpleItem): Int = readSimpleItem(cursor, indexes, entity)
}
