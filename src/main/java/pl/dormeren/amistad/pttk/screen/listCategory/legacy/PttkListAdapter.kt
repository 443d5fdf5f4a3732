/*
 * Extends the base category adapter so that a parent category without children can be checked by
 * tapping its row. Parents that have children keep the base binding behaviour unchanged.
 */
package pl.dormeren.amistad.pttk.screen.listCategory.legacy

import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.BaseCategoryRecyclerAdapter
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ExpandableItemCategory
import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.library.lists.recyclerView.expandable.BaseParentViewHolder
import pl.norririo.library.lists.recyclerView.expandable.ExpandableViewHolderManager

class PttkListAdapter(parentList: List<ExpandableItemCategory>, viewHolderManager: ExpandableViewHolderManager<ExpandableItemCategory, ItemCategory>)
    : BaseCategoryRecyclerAdapter(parentList, viewHolderManager) {

    override fun onBindParentViewHolder(parentViewHolder: BaseParentViewHolder<ExpandableItemCategory, ItemCategory>, parentPosition: Int, parent: ExpandableItemCategory) {
        super.onBindParentViewHolder(parentViewHolder, parentPosition, parent)
        // Reads the item by position from parentList and casts it, rather than using the parent
        // argument.
        val category = parentList[parentPosition] as ExpandableItemCategory
        // Only leaf parents get a row listener, since they have no child rows to check
        // individually.
        if (category.childList.isEmpty()) {
            parentViewHolder.itemView.setOnClickListener {
                category.parentCheck = !category.parentCheck
                // Rebinds just this parent row so its view reflects the flipped parentCheck.
                notifyParentChanged(parentPosition)
            }
        }
    }
}
