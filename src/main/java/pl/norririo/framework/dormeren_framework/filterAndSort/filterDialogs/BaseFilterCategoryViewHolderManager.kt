/*
 * Binds an expandable list of item categories as a filter picker, where each parent row and each
 * child row carries a check state held in the ExpandableItemCategory's parentCheck flag and
 * childCheck list. The expandable adapter asks this manager for holders. Child clicks write into
 * childCheck and rebind the parent, and parent clicks fill every child and rebind them; each
 * change then calls onPickedCategoryListChange. The gather methods read those same flags to count
 * selections or to list the checked category ids for a FilterOption, and the id-based ones yield
 * null or an empty list while no adapter is attached.
 */
package pl.norririo.framework.dormeren_framework.filterAndSort.filterDialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.bignerdranch.expandablerecyclerview.model.Parent

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.R as CoreR
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ExpandableItemCategory
import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.framework.dormeren_framework.staticFactories.fromCategoryIdsInItem
import pl.norririo.library.lists.recyclerView.expandable.BaseChildViewHolder
import pl.norririo.library.lists.recyclerView.expandable.BaseParentViewHolder
import pl.norririo.library.lists.recyclerView.expandable.ExpandableViewHolderManager
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView

/**
 * onPickedCategoryListChange is a var so the owner can set it after construction; it runs after
 * every check toggle from either holder type.
 */
open class BaseFilterCategoryViewHolderManager(
    layoutInflater: LayoutInflater,
    var onPickedCategoryListChange: () -> Unit = {}
) : ExpandableViewHolderManager<ExpandableItemCategory, ItemCategory>(layoutInflater) {

    // Open so subclasses can supply other layouts; a replacement must still contain the view ids
    // the holders look up, since several of those lookups are not null-safe.
    protected open val filterCategoryParentLayoutId = R.layout.base_filter_category_parent
    protected open val filterCategoryChildLayoutId = R.layout.base_filter_category_child

    // Maps parent position to that row's arrow view, shared by all parent holders so the one
    // expand/collapse listener can rotate the arrow of whichever position changes.
    private val arrows = mutableMapOf<Int, View>()


    override fun createParentViewHolder(
        viewType: Int,
        parent: ViewGroup?
    ): BaseParentViewHolder<ExpandableItemCategory, ItemCategory> {
        val v = layoutInflater.inflate(filterCategoryParentLayoutId, parent, false)
        return CategoryParentViewHolder(v)
    }

    override fun createChildViewHolder(
        viewType: Int,
        parent: ViewGroup?
    ): BaseChildViewHolder<ExpandableItemCategory, ItemCategory> {
        val v = layoutInflater.inflate(filterCategoryChildLayoutId, parent, false)
        return CategoryChildViewHolder(v)
    }

    open fun gatherFilterOptions(
        list: List<ExpandableItemCategory>
    ): FilterOption? = adapter?.let { fromCategoryIdsInItem(gatherCategoryIds(list)) }

    // Counts each checked child plus one for a checked parent; e.g. parentCheck true with children
    // [true, true, false] adds 3. It does not need an adapter.
    fun gatherSelectedCount(
        list: List<ExpandableItemCategory>
    ) = list.sumBy { category ->
        category.childCheck.count { it } +
                (if (category.parentCheck) 1 else 0)
    }

    fun gatherCategoryIds(
        list: List<ExpandableItemCategory>
    ) = adapter?.let { adapter ->
        list.flatMap { category ->
            val ids = mutableListOf<Int>()

            // A parent id is added only when parentCheck is set, and after a normal bind
            // setCorrectDrawable keeps it true only when every child is checked, so a partly
            // checked group contributes just its child ids.
            if (category.parentCheck) {
                ids.add(category.itemCategory.parentCategory.id)
            }

            // zip pairs flags with child categories by index and stops at the shorter list, so the
            // two lists are expected to line up one to one.
            category.childCheck.zip(category.itemCategory.childCategories).forEach { (childCheck, childCategory) ->
                if (childCheck) ids.add(childCategory.id)
            }

            ids
        }
    } ?: emptyList()

    // Fixed, distinct view types keep parent rows and child rows from being recycled into each
    // other's holders.
    override fun getChildType(
        parentPosition: Int,
        childPosition: Int,
        child: ItemCategory
    ): Int = 1

    override fun getParentType(
        parentPosition: Int,
        parent: Parent<ItemCategory>
    ): Int = 0


    inner class CategoryChildViewHolder(itemView: View) : BaseChildViewHolder<ExpandableItemCategory, ItemCategory>(itemView) {
        override fun bind(
            parentPosition: Int,
            childPosition: Int,
            parent: ExpandableItemCategory,
            child: ItemCategory
        ) {
            // Reads the checkbox after it has already toggled, stores that value into the parent's
            // childCheck, and rebinds the parent so setCorrectDrawable recomputes its full, half
            // or empty state from the children. The trailing Unit gives the lambda a (View) ->
            // Unit type for use as a click listener.
            val onClicked = { _: View ->
                parent.childCheck[childPosition] = (itemView.findViewById<CheckBox>(R.id.filter_child_checkbox)).isChecked

                adapter?.notifyParentChanged(parentPosition)
                onPickedCategoryListChange()
                Unit
            }

            itemView.findViewById<TextView>(R.id.filter_category_child_name)?.text = child.name

            itemView.findViewById<CheckBox>(R.id.filter_child_checkbox)?.isChecked = parent.childCheck[childPosition]

            itemView.findViewById<CheckBox>(R.id.filter_child_checkbox)?.setOnClickListener(onClicked)

            // A click on the row outside the checkbox flips the checkbox by hand first, so
            // onClicked then reads the new value just as if the checkbox itself had been tapped.
            itemView.onClick {
                itemView.findViewById<CheckBox>(R.id.filter_child_checkbox)?.isChecked = !(itemView.findViewById<CheckBox>(R.id.filter_child_checkbox)?.isChecked ?: false)

                onClicked(it)
            }

            BaseDormerenApplication.imageManager.loadCategoryIcon(
                child.id,
                itemView.findViewById<ImageView>(R.id.filter_category_child_icon)
            )
        }
    }

    inner class CategoryParentViewHolder(itemView: View) : BaseParentViewHolder<ExpandableItemCategory, ItemCategory>(itemView) {
        override fun bind(position: Int, parent: ExpandableItemCategory) {
            val arrow = itemView.findViewById<View>(R.id.list_arrow)
            arrow?.showView()
            // Holders are recycled across positions, so any earlier entry pointing at this same
            // arrow view is dropped before it is stored under the new position; otherwise a
            // collapse at the old position would rotate this row's arrow.
            arrows.values.removeAll { it === arrow }
            arrows[position] = arrow
            arrow?.rotation = if (isExpanded) 180f else 0f
            // Each bind sets the listener again; it goes through the arrows map by position rather
            // than using this holder's arrow, so it serves every parent row.
            adapter?.setExpandCollapseListener(object : ExpandableRecyclerAdapter.ExpandCollapseListener {

                override fun onParentExpanded(parentPosition: Int) {
                    arrows[parentPosition]?.rotation = 180f
                }

                override fun onParentCollapsed(parentPosition: Int) {
                    arrows[parentPosition]?.rotation = 0f
                }
            })

            itemView.findViewById<TextView>(R.id.filter_category_parent_text).text =
                parent.itemCategory.parentCategory.name

            // Toggling sets every child to the new value; setCorrectDrawable then derives
            // parentCheck again from those children, and the range notify rebinds all children so
            // their checkboxes match.
            itemView.findViewById<View>(R.id.filter_parent_checkbox).onClick {
                /* Sets parents check and all children to TRUE or FALSE */
                parent.parentCheck = !parent.parentCheck
                parent.childCheck.fill(parent.parentCheck)

                setCorrectDrawable(parent)

                // notifies every child as changed instead of the parent
                adapter?.notifyChildRangeChanged(position, 0, parent.childCheck.size)

                onPickedCategoryListChange()
            }
            // Runs on every bind so the checkbox drawable and parentCheck always reflect the
            // current childCheck list, overwriting any parentCheck set elsewhere.
            setCorrectDrawable(parent)

            BaseDormerenApplication.imageManager.loadCategoryIcon(
                parent.itemCategory.parentCategory.id,
                itemView.findViewById<ImageView>(R.id.filter_category_parent_icon)
            )
        }

        /**
         * Unlike bind, this path keeps the arrow hidden and treats parentCheck as an independent
         * flag, never touching childCheck.
         */
        override fun bindEmpty(position: Int, parent: ExpandableItemCategory) {
            itemView.findViewById<View>(R.id.list_arrow)?.hideView()

            itemView.findViewById<TextView>(R.id.filter_category_parent_text).text =
                parent.itemCategory.parentCategory.name

            BaseDormerenApplication.imageManager.loadCategoryIcon(
                parent.itemCategory.parentCategory.id,
                itemView.findViewById<ImageView>(R.id.filter_category_parent_icon)
            )

            itemView.findViewById<View>(R.id.filter_parent_checkbox).onClick {
                onEmptyParentClick(position)
            }
            itemView.onClick {
                onEmptyParentClick(position)
            }

            if(parent.parentCheck){
                itemView.findViewById<ImageButton>(R.id.filter_parent_checkbox).setImageResource(
                    CoreR.drawable.checkbox_active
                )
            } else {
                itemView.findViewById<ImageButton>(R.id.filter_parent_checkbox).setImageResource(
                    CoreR.drawable.checkbox_inactive
                )
            }
        }

        /**
         * Flips the holder's inherited parent object, not the one passed to bindEmpty, then
         * rebinds the row so its drawable follows the new flag.
         */
        private fun onEmptyParentClick(position: Int) {
            parent.parentCheck = !parent.parentCheck

            adapter?.notifyParentChanged(position)
            onPickedCategoryListChange()
        }

        /**
         * E.g. children [true, false, true] give the active drawable with parentCheck false, which
         * isHalfActive reports, so the button is drawn at half alpha; [true, true] give the active
         * drawable at full alpha with parentCheck true.
         */
        private fun setCorrectDrawable(parent: ExpandableItemCategory) {
            val (resId, parentCheck) = getCheckboxDrawable(parent.childCheck)
            parent.parentCheck = parentCheck

            val drawable = ContextCompat.getDrawable(BaseDormerenApplication.application, resId)

            if (isHalfActive(getCheckboxDrawable(parent.childCheck))) {
                itemView.findViewById<ImageButton>(R.id.filter_parent_checkbox).alpha = 0.5f
            } else {
                itemView.findViewById<ImageButton>(R.id.filter_parent_checkbox).alpha = 1f
            }

            itemView.findViewById<ImageButton>(R.id.filter_parent_checkbox).setImageDrawable(drawable)
        }

        /**
         * all is tested before none, so an empty list counts as fully checked.
         */
        private fun getCheckboxDrawable(childCheck: List<Boolean>): Pair<Int, Boolean> = when {
            childCheck.all { it } -> CoreR.drawable.checkbox_active to true
            childCheck.none { it } -> CoreR.drawable.checkbox_inactive to false
            else -> CoreR.drawable.checkbox_active to false
        }

        /**
         * Only the mixed case pairs the active drawable with false, so this identifies a partial
         * selection.
         */
        fun isHalfActive(pair: Pair<Int, Boolean>): Boolean =
            pair.first == CoreR.drawable.checkbox_active && !pair.second
    }
}
