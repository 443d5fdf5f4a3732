/*
 * Lets callers start filtering for a category type and receive the chosen options through a
 * callback.
 */
package pl.dormeren.amistad.pttk.filter

import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

interface FilterStarter {
    fun startFiltering(type: CategoryType, onOptionsLoaded: (FilterOption)->Unit)
}
