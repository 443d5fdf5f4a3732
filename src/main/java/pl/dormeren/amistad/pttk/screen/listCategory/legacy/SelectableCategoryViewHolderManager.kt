/*
 * Gives the base filter view-holder manager its selectable row layouts and adds a bulk
 * check/uncheck of every parent and child. It also turns the checked category ids into a SQL
 * filter option. The fragment calls checkAllParents from its toggle button and gatherCategoryIds
 * from its show button.
 */
package pl.dormeren.amistad.pttk.screen.listCategory.legacy

import android.view.LayoutInflater
import java.util.Collections
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ExpandableItemCategory
import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.framework.dormeren_framework.filterAndSort.filterDialogs.BaseFilterCategoryViewHolderManager
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.dormeren.amistad.pttk.R

class SelectableCategoryViewHolderManager(layoutInflater: LayoutInflater, onPickedCategoryListChange: () -> Unit = {})
    : BaseFilterCategoryViewHolderManager(layoutInflater, onPickedCategoryListChange) {

    override val filterCategoryParentLayoutId = R.layout.row_selectable_category_parent
    override val filterCategoryChildLayoutId = R.layout.row_selectable_category_child

    // Does nothing while adapter is null. Otherwise it sets each parent's flag and all its child
    // flags to the same value and rebinds each parent row, so three parents give three
    // notifyParentChanged calls.
    fun checkAllParents(checkAllParents: Boolean) {
        adapter?.parentList?.forEachIndexed { index, t ->
            t.parentCheck = checkAllParents
            Collections.fill(t.childCheck, checkAllParents)
            adapter?.notifyParentChanged(index)
        }
    }

    // Example: checked ids [4, 7] give item.category_id IN [4, 7], while no checked ids give the
    // item.id = -1 fallback instead of an empty IN.
    override fun gatherFilterOptions(list: List<ExpandableItemCategory>): FilterOption {
        return gatherCategoryIds(list).let {
            when {
                it.isNotEmpty() -> FilterOption.IN("item.category_id", it)
                // No category picked: match no item
                else -> FilterOption.EQ("item.id", -1)
            }
        }
    }

}
