/*
 * Supplies map-specific parent and child row layouts to the base category view holder manager. The
 * change callback defaults to a no-op, so callers may omit it.
 */
package pl.dormeren.amistad.pttk.screen.filter

import android.view.LayoutInflater

import pl.norririo.framework.dormeren_framework.filterAndSort.filterDialogs.BaseFilterCategoryViewHolderManager
import pl.dormeren.amistad.pttk.R

class MapFilterViewHolderManager(
    layoutInflater: LayoutInflater,
    onPickedCategoryListChange: () -> Unit = {}
) : BaseFilterCategoryViewHolderManager(layoutInflater, onPickedCategoryListChange) {

    override val filterCategoryParentLayoutId = R.layout.map_filter_category_parent

    override val filterCategoryChildLayoutId = R.layout.map_filter_category_child
}
