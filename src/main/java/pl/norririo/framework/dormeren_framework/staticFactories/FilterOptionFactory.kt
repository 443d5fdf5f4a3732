/*
 * Turns lists of category ids into IN filter options on category id columns.
 */
package pl.norririo.framework.dormeren_framework.staticFactories

import pl.norririo.library.sqlbuilder.filter.options.FilterOption

fun fromCategoryIds(categoryIds: List<Int>) =
    FilterOption.IN("item_category.id", categoryIds)

/**
 * An empty list gives a not-equal -1 condition instead of an empty IN.
 */
fun fromCategoryIdsInItem(categoryIds: List<Int>): FilterOption =
    if(categoryIds.isNotEmpty()) FilterOption.IN("item.category_id", categoryIds)
    else FilterOption.NEQ("item.category_id", -1)
