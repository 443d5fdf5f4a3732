/*
 * Wraps a category and its children as a parent for the expandable list, and keeps changeable
 * check flags for the parent and for each child, all starting at initiallySelected.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy

import com.bignerdranch.expandablerecyclerview.model.Parent

import pl.norririo.framework.dormeren_framework.entities.ItemCategory

data class ExpandableItemCategory(val itemCategory: ItemCategoryWithChilds,val initiallySelected:Boolean = false):Parent<ItemCategory>{
    var parentCheck = initiallySelected
    /**
     * Holds one flag per child, in the same order as childCategories. These flags are not part of
     * data class equality.
     */
    val childCheck = itemCategory.childCategories.map { initiallySelected }.toMutableList()

    override fun getChildList(): MutableList<ItemCategory> {
        return itemCategory.childCategories.toMutableList()
    }

    override fun isInitiallyExpanded(): Boolean {
        return false
    }
}
