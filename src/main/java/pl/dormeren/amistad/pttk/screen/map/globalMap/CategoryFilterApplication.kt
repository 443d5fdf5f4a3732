/*
 * Passes one stored category filter option to the view model's segment filterer for filtering and
 * filling; applyFilter suspends, so it needs a coroutine.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import pl.norririo.library.sqlbuilder.filter.options.FilterOption

internal class CategoryFilterApplication(
    private val fragment: GlobalMapFragment,
    private val categoryFilterOption: FilterOption,
) {
    suspend fun applyFilter() {
        fragment.viewModel.segmentFilterer.filterAndFill(categoryFilterOption)
    }
}
