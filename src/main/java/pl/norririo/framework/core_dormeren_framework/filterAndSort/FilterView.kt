/*
 * Supplies one filter option on submit, or null to contribute none.
 */
package pl.norririo.framework.core_dormeren_framework.filterAndSort

import pl.norririo.library.sqlbuilder.filter.options.FilterOption

interface FilterView {
    fun gatherFilterOptions(): FilterOption?
}
