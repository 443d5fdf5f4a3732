package pl.norririo.framework.dormeren_database.tables.dormerenTable

/**
 * Column names of the item category tables.
 */
object ItemCategoryTable {
    object Translation {
        const val NAME = "item_category_translation.name"
        const val ITEM_CATEGORY_ID = "item_category_translation.item_category_id"
        const val LANG = "item_category_translation.lang"
    }
}
