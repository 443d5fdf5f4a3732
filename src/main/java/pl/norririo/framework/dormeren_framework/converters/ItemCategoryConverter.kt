/*
 * Fills an ItemCategory from a cursor row by position in getColumns, through two helpers: stringAt
 * for text and intAt for numbers. Each returns null when the column was not selected or holds
 * NULL, and in that case the field stays as it is.
 */
package pl.norririo.framework.dormeren_framework.converters

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_database.tables.dormerenTable.ItemCategoryTable
import pl.norririo.framework.dormeren_framework.entities.ItemCategory

/**
 * Reads categories in the column order of CategorySqlBuilder.withAll, then the sequence; columns
 * the query did not select keep the entity's defaults.
 */
open class ItemCategoryConverter : ConverterImpl<ItemCategory>() {

    override fun getColumns(): MutableList<String> = mutableListOf(
        ItemCategoryTable.Translation.NAME,
        "item_category.parent_id",
        "item_category.public_app",
        "item_category.date_modify",
        "item_category.type",
        "item_category.icon",
        "item_category.marker",
        "item_category.sequence"
    )

    override fun createInstance(id: Int): ItemCategory = ItemCategory(id)

    override fun convert(cursor: Cursor, entity: ItemCategory): Int {
        cursor.stringAt(0)?.let { entity.name = it }
        cursor.intAt(1)?.let { entity.parentId = it }
        // Any non-zero public_app counts as true: 1 gives true, 0 gives false.
        cursor.intAt(2)?.let { entity.publicApp = it != 0 }
        cursor.stringAt(3)?.let { entity.dateModify = it }
        cursor.stringAt(4)?.let { entity.type = CategoryType.fromString(it) }
        cursor.stringAt(5)?.let { entity.icon = it }
        cursor.stringAt(6)?.let { entity.marker = it }
        cursor.intAt(7)?.let { entity.sequence = it }
        // Eight columns consumed, matching getColumns.
        return 8
    }

    private fun Cursor.stringAt(column: Int): String? = getNullableString(indexes[column])

    /**
     * An index of -1 marks a column the query did not select; the isNull check keeps NULL values
     * from reaching getInt.
     */
    private fun Cursor.intAt(column: Int): Int? =
        indexes[column].takeIf { it != -1 && !isNull(it) }?.let { getInt(it) }
}
