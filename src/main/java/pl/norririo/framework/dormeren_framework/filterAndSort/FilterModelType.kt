/*
 * Closed set of filter input kinds, each holding its own data: a category list, a custom attribute
 * map, the longest trip distance as an Int, or the longest trip duration.
 */
package pl.norririo.framework.dormeren_framework.filterAndSort

import kotlin.time.Duration
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ItemCategoryWithChilds

sealed class FilterModelType {
    class CategoryDialog(
        val categories: List<ItemCategoryWithChilds>
    ) : FilterModelType()

    class Custom(
        val customAttributes: Map<String, Any>
    ) : FilterModelType()

    class TripDistancePicker(
        val longestTrip: Int
    ) : FilterModelType()

    class TripDurationPicker(
        val longestTripDuration: Duration
    ) : FilterModelType()
}
