/*
 * Contract for components that apply a given collection of filter options.
 */
package pl.norririo.framework.core_dormeren_framework.sortAndFilter

import pl.norririo.library.sqlbuilder.filter.options.FilterOption

interface Filterable {

    fun applyFilterOptions(filterOptions: Collection<FilterOption>)
}
